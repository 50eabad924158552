/*
 * Deletes one topic message by msgId through METHOD_SQUARE_TOPIC_DELETE. The constructor also
 * takes a list position that is not sent to the server and is handed on to
 * YBT_SquareTopicMsgDeleteResponse along with msgId. Failures become an HttpFailResult.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_SquareTopicMsgDeleteRequest extends HttpRequest implements ResultFactory
{
   private String msgId;
   /**
    * Held only so it can be copied into the response; it never goes into the request parameters.
    */
   private int position;
	public YBT_SquareTopicMsgDeleteRequest(int callid,String msgId,int position) 
	{
		super(callid, null, "utf-8");
		this.resultMacker = this;
		this.msgId = msgId;
		this.position=position;
	}
	
	@Override
	public void geturlByMethod() 
	{
		this.setUrl(Constansss.METHOD_SQUARE_TOPIC_DELETE);
	}

	@Override
	public void addParams() 
	{
		// Only msgId goes out; position stays on the client side.
		params.add("msgId", msgId);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int statusCode, Headers headers, String result) 
	{
		// Passes position and msgId along so the parsed result carries them as datas.position and
		// datas.msgId.
		return new YBT_SquareTopicMsgDeleteResponse(callid,tag,statusCode, result,position,msgId);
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
