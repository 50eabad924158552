/*
 * Sends a reply to a topic message through METHOD_SQUARE_TOPICMSGREPLY. The message id, parent
 * reply id and text are set through the public fields or the setters before addParams runs. The
 * class is its own result factory, producing YBT_SquareTopicMsgReplyResponse on success and an
 * HttpFailResult carrying headers and error on failure.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_SquareTopicMsgReplyRequest extends HttpRequest implements ResultFactory
{
   //消息ID
   public String msgId;
   //回复上级Id
   public String parentId;
   //回复内容
   public String content;
   
	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public YBT_SquareTopicMsgReplyRequest(int callid) 
	{
		super(callid, null, "utf-8");
		this.resultMacker = this;
	}
	
	@Override
	public void geturlByMethod() 
	{
		this.setUrl(Constansss.METHOD_SQUARE_TOPICMSGREPLY);
	}

	@Override
	public void addParams() 
	{
		// Each of the three fields is sent only when non-null, in the order parentId, msgId,
		// content; a request with none of them set gets no parameters from this method.
		if(this.parentId!=null){
			params.add("parentId",this.parentId);
		}
		if(this.msgId!=null){
			params.add("msgId",this.msgId);
		}
		if(this.content!=null){
			params.add("content",this.content);
		}
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,int statusCode, Headers headers, String result) 
	{
		return new YBT_SquareTopicMsgReplyResponse(callid,tag,statusCode, result);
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
