/*
 * Builds the activity-detail request from an activity id given to the constructor and an optional
 * source set through setFrom. addParams always sends activityId and sends from only when it is
 * non-null. Success bodies are parsed by YBT_QxActivityDetailResult; failures are wrapped in
 * HttpFailResult with headers and error.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QxActivityDetailRequest extends HttpRequest implements
		ResultFactory
{
	String activityId;
	String from;
	
	public void setFrom(String from)
	{
		this.from = from;
	}

	public YBT_QxActivityDetailRequest(int callid,String activityId)
	{
		super(callid, null, "utf-8");
		this.resultMacker = this;
		this.activityId = activityId;
	}

	@Override
	public void geturlByMethod()
	{
		setUrl(Constansss.METHOD_QX_ACTIVITY_DETAIL);

	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String str)
	{
		return new YBT_QxActivityDetailResult(callid, tag,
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
		// This is only a null check, so an empty from string is still sent, unlike the isEmpty
		// checks used for the list filters.
		if(from != null)
		    params.put("from", from);
	}

}
