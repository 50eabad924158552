/*
 * Sends a delete call for one comment reply, identified by the replyId given to the constructor,
 * to the METHOD_SQUARE_TOPICMSGREPLYDEL endpoint. The class is its own result factory:
 * geturlByMethod and addParams fill in the call, and the two create methods turn the outcome into
 * either a parsed YBT_SquareCommentDeleteResponse or an HttpFailResult.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_SquareCommentDeleteRequest extends HttpRequest implements ResultFactory
{
   private String replyId;

	public YBT_SquareCommentDeleteRequest(int callid,String replyId) 
	{
		super(callid, null, "utf-8");
		// Registers this object as the result maker, so the create methods below build the results
		// for this call.
		this.resultMacker = this;
		this.replyId = replyId;
	}
	
	@Override
	public void geturlByMethod() 
	{
		this.setUrl(Constansss.METHOD_SQUARE_TOPICMSGREPLYDEL);
	}

	@Override
	public void addParams() 
	{
		params.add("replyId", replyId);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int statusCode, Headers headers, String result) 
	{
		return new YBT_SquareCommentDeleteResponse(callid,tag,statusCode, result);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,int statusCode, Headers headers, Throwable error, String result) 
	{
		// The fail result keeps the status code and body, and gets the headers and error copied on
		// afterwards.
		HttpFailResult failResult = new HttpFailResult(callid, tag, statusCode, result);
		failResult.headers = headers;
		failResult.error = error;
		return failResult;	
	}
}
