/*
 * Requests the topic banner data from the METHOD_SQUARE_TOPICBANNER_GET endpoint with no
 * parameters of its own. It is its own result factory, turning a success into a
 * YBT_SquareTopicBannerResponse and a failure into an HttpFailResult that keeps the status code,
 * body, headers and error.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_SquareTopicBannerRequest  extends HttpRequest implements ResultFactory
{
	public YBT_SquareTopicBannerRequest(int callid) 
	{
		super(callid, null, "utf-8");
		this.resultMacker = this;
	}
	
	@Override
	public void geturlByMethod() 
	{
		this.setUrl(Constansss.METHOD_SQUARE_TOPICBANNER_GET);
	}

	/**
	 * Left empty, so the banner call carries only what the HttpRequest base sends.
	 */
	@Override
	public void addParams() 
	{
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int statusCode, Headers headers, String result) 
	{
		return new YBT_SquareTopicBannerResponse(callid,tag,statusCode, result);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,int statusCode, Headers headers, Throwable error, String result) 
	{
		HttpFailResult failResult = new HttpFailResult(callid, tag, statusCode, result);
		failResult.headers = headers;
		failResult.error = error;
		return failResult;	
	}
}
