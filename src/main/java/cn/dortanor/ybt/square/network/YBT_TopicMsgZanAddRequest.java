/*
 * Builds the like request for one message. setMsgId supplies its only form field and
 * geturlByMethod sets the like endpoint. The factory methods wrap the reply in
 * YBT_TopicMsgZanAddResponse or copy the headers and error onto an HttpFailResult.
 */
package cn.dortanor.ybt.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 话题广场 - 点赞
 */
public class YBT_TopicMsgZanAddRequest extends HttpRequest implements
		ResultFactory {

	private String msgId;//消息id

	public YBT_TopicMsgZanAddRequest(int callid) {
		super(callid, null, "utf-8");
		// Makes this object the base class's result factory, so the base class calls the two
		// create methods below for this request's replies.
		resultMacker = this;
	}

	public void setMsgId(String msgId) {
		this.msgId = msgId;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.METHOD_SQUARE_TOPICMSG_ZAN_ADD);
	}

	@Override
	public void addParams() {
		params.add("msgId", msgId);
	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int resultType, Headers headers, String content) {
		HttpResultBase rst = null;
		rst = new YBT_TopicMsgZanAddResponse(callid, tag, resultType,
				content);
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
