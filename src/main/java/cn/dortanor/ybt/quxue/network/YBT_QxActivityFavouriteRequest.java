/*
 * Builds the request that sends a favourite flag for an activity. The constructor takes the
 * activity id and an int flag, geturlByMethod picks the favourite endpoint, and addParams sends
 * both. Success bodies become YBT_QxActivityFavouriteResult objects; failures are wrapped in
 * HttpFailResult with headers and error.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QxActivityFavouriteRequest extends HttpRequest implements
		ResultFactory
{
	private String activityId;
	private int isFavourite;

	public YBT_QxActivityFavouriteRequest(int callid, String activityId,int isFavourite)
	{
		super(callid, null, "utf-8");
		this.resultMacker = this;
		this.activityId = activityId;
		this.isFavourite = isFavourite;
	}

	@Override
	public void geturlByMethod()
	{
		setUrl(Constansss.METHOD_QX_ACTIVITY_FAVOURITE);

	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String str)
	{
		return new YBT_QxActivityFavouriteResult(callid, tag,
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
		params.put("activityId", activityId);
		// The int flag is sent as its decimal text, so 1 becomes "1" and 0 becomes "0"; no range
		// check is applied.
		params.put("favourite", String.valueOf(isFavourite));
	}

}
