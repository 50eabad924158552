/*
 * Looks up one topic message through METHOD_SQUARE_TOPICMSGINFO, with msgId set through the public
 * field or setMsgId. The class is its own result factory, parsing success bodies into
 * YBT_SquareTopicMsgInfoResponse and wrapping failures in an HttpFailResult.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_SquareTopicMsgInfoRequest extends HttpRequest implements ResultFactory
{
	//消息Id
	public String msgId;
	
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public YBT_SquareTopicMsgInfoRequest(int callid) 
	{
		super(callid, null, "utf-8");
		this.resultMacker = this;
	}
	
	@Override
	public void geturlByMethod() 
	{
		this.setUrl(Constansss.METHOD_SQUARE_TOPICMSGINFO);
	}

	@Override
	public void addParams() 
	{
		// With msgId unset, no parameter is added at all, so the call goes out carrying only what
		// the HttpRequest base adds.
		if(msgId!=null){
			params.add("msgId", msgId);
		}
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int statusCode, Headers headers, String result) 
	{
		return new YBT_SquareTopicMsgInfoResponse(callid,tag,statusCode, result);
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
