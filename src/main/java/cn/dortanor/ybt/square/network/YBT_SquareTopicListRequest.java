/*
 * Requests one page of the topic list from METHOD_SQUARE_TOPICLIST. The page number is set through
 * setPage before the call and sent as its only parameter. The class is its own result factory,
 * producing YBT_SquareTopicListResponse on success and an HttpFailResult on failure.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_SquareTopicListRequest extends HttpRequest implements ResultFactory
{
   /**
    * Page number sent to the server; it defaults to 0 when setPage is never called.
    */
   private int page;
   
   public void setPage(int page) {
	this.page = page;
}
	public YBT_SquareTopicListRequest(int callid) 
	{
		super(callid, null, "utf-8");
		this.resultMacker = this;
	}
	
	@Override
	public void geturlByMethod() 
	{
		this.setUrl(Constansss.METHOD_SQUARE_TOPICLIST);
	}

	@Override
	public void addParams() 
	{
		// The int is sent as text, so page 3 goes out as "3" and an unset page as "0".
		params.add("page",String.valueOf(page));
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int statusCode, Headers headers, String result) 
	{
		return new YBT_SquareTopicListResponse(callid,tag,statusCode, result);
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
