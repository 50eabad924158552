/*
 * Builds the request that cancels an activity reminder. The constructor stores the activity id and
 * registers itself as result factory, geturlByMethod picks the cancel endpoint, and addParams
 * sends only activityId. Success bodies become YBT_QxActivityRemindCancelResult objects; failures
 * become HttpFailResult with headers and error.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QxActivityRemindCancelRequest extends HttpRequest implements
		ResultFactory
{
	private String activityId;

	public YBT_QxActivityRemindCancelRequest(int callid, String activityId)
	{
		super(callid, null, "utf-8");
		this.resultMacker = this;
		this.activityId = activityId;
	}

	@Override
	public void geturlByMethod()
	{
		setUrl(Constansss.METHOD_QX_ACTIVITY_REMIND_CANCEL);

	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String str)
	{
		return new YBT_QxActivityRemindCancelResult(callid, tag,
				statusCode, str);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String str)
	{
		HttpFailResult result = new HttpFailResult(callid, tag, statusCode, str);
		result.headers = headers;
		result.error = error;
		return result;
	}

	@Override
	public void addParams()
	{
		// The id from the constructor is the only parameter, and it is sent even if it was passed
		// as null.
		params.put("activityId", activityId);
	}

}
