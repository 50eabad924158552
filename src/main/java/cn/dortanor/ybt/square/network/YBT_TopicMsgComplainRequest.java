/*
 * Builds the complaint request for a square message. The setters fill the fields, geturlByMethod
 * sets the complaint endpoint and addParams writes the form fields. The two factory methods turn
 * the reply into a YBT_TopicMsgComplainResponse or an HttpFailResult that carries the headers and
 * error.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 话题广场 - 投诉
 */
public class YBT_TopicMsgComplainRequest extends HttpRequest implements
		ResultFactory {

	private String msgId;//消息id
	private String content;//投诉内容
	/**
	 * Sent as its decimal string, so an unchanged default goes out as "6".
	 */
	private int type = 6;//类型
	/**
	 * Optional: while it stays null, no replyId field is sent at all.
	 */
	private String replyId;//互动id

	public YBT_TopicMsgComplainRequest(int callid) {
		super(callid, null, "utf-8");
		// Makes this object the base class's result factory, so this request's replies are built
		// by the two create methods below.
		resultMacker = this;
	}

	
	public void setType(int type) {
		this.type = type;
	}


	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}


	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}


	public void setContent(String content) {
		this.content = content;
	}


	@Override
	public void geturlByMethod() {
		setUrl(Constansss.METHOD_SQUARE_TOPIC_COMPLAIN);
	}

	@Override
	public void addParams() {
		params.add("msgId", msgId);
		params.add("type", ""+type);
		params.add("content", content);
		if(replyId!=null){
			params.add("replyId", replyId);
		}
		
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int resultType, Headers headers, String content) {
		HttpResultBase rst = null;
		rst = new YBT_TopicMsgComplainResponse(callid, tag, resultType, content);
		return rst;
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int resultType, Headers headers, Throwable error, String content) {
		HttpFailResult rst = new HttpFailResult(callid, tag, resultType,
				content);
		rst.headers = headers;
		rst.error = error;
		return rst;
	}

}
