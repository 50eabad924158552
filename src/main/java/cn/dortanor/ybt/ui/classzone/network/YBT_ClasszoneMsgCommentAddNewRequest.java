/*
 * Builds the request that adds a reply to a message, sending msgId, parentId and content to
 * METHOD_CLASSZONE_MSG_REPLY_ADD. The list position and the long tempId stay on the client and are
 * passed to YBT_ClasszoneMsgCommentAddNewResponse on success. A failure returns a plain
 * HttpFailResult whose tag is the framework's, not tempId. The setters overwrite the constructor's
 * values and only count if called before addParams reads them.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClasszoneMsgCommentAddNewRequest extends HttpRequest implements
		ResultFactory {

	public YBT_ClasszoneMsgCommentAddNewRequest(int mid, int msgId,
			int parentId, String content, int position, long tempId) {
		super(mid, null, "utf-8");
		resultMacker = this;
		this.msgId = msgId;
		this.parentId = parentId;
		this.content = content;
		this.position = position;
		this.tempId = tempId;
	}

	@Override
	public void geturlByMethod() {

		setUrl(Constansss.METHOD_CLASSZONE_MSG_REPLY_ADD);
	}

	@Override
	public void addParams() {

		params.add("msgId", msgId + "");
		params.add("parentId", parentId + "");
		// content is added exactly as given, with no empty or null check.
		params.add("content", content);
	}

	@Override
	public HttpResultBase createSuccessResult(int mid, Object tag, int code,
			Headers headers, String json) {

		return new YBT_ClasszoneMsgCommentAddNewResponse(mid, tag, code, json,
				position, tempId);
	}

	@Override
	public HttpResultBase createFailResult(int mid, Object tag, int code,
			Headers headers, Throwable error, String json) {
		HttpFailResult httpFailResult = new HttpFailResult(mid, tag, code, json);
		httpFailResult.headers = headers;
		httpFailResult.error = error;
		return httpFailResult;
	}

	public void setParentId(int parentId) {
		this.parentId = parentId;
	}

	private int msgId, parentId, position;

	public void setContent(String content) {
		this.content = content;
	}

	private long tempId;

	private String content;

	public void setMsgId(int msgId) {
		this.msgId = msgId;
	}

}
