/*
 * Posts a reply to a message, optionally with a parentId, and converts the server's answer.
 * Callers set msgId, parentId and content before the request runs. Success is parsed by
 * YBT_SquareTopicMsgReplyResponse, and failure becomes an HttpFailResult with headers and error.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 校园广场->消息评论
 * 
 * 
 */
public class YBT_SquareTopicMsgReplyRequest extends HttpRequest implements
		ResultFactory {

	public String msgId;
	public String parentId;
	public String content;
	public void setMsgId(String msgId){
		this.msgId = msgId;
	}
	public void setParentId(String parentId){
		this.parentId = parentId;
	}
	public void setContent(String content){
		this.content = content;
	}
	public YBT_SquareTopicMsgReplyRequest(int method) {
		super(method, null, "utf-8");
		// Installs this instance as the result factory for its own request.
		resultMacker = YBT_SquareTopicMsgReplyRequest.this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.METHOD_SQUARE_TOPICMSGREPLY);
	}

	@Override
	public void addParams() {
		//回复人标识
		if(parentId!=null){
			params.add("parentId",parentId);
		}
		//消息id
		if(msgId!=null){
			params.add("msgId", msgId);
		}
		//文字内容
		if(content!=null){
			params.add("content", content);
		}
	}

	@Override
	public HttpResultBase createSuccessResult(int state,
			Object tag, int statusCode, Headers headers,
			String response) {

		return new YBT_SquareTopicMsgReplyResponse(state, tag,
				statusCode, response);

	}

	@Override
	public HttpResultBase createFailResult(int state, Object tag,
			int statusCode, Headers headers, Throwable error, String errorMsg) {

		HttpFailResult result = new HttpFailResult(state, tag,
				statusCode, errorMsg);
		result.headers = headers;
		result.error = error;

		return result;
	}

}
