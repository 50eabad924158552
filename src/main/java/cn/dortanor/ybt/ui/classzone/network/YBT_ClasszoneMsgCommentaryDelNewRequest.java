/*
 * Builds the delete-reply request for METHOD_CLASSZONE_MSG_REPLY_DEL and creates its own results.
 * addParams sends only replyId; the constructor's position never leaves the client.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 删除评论
 * 
 */
public class YBT_ClasszoneMsgCommentaryDelNewRequest extends HttpRequest
		implements ResultFactory {

	public YBT_ClasszoneMsgCommentaryDelNewRequest(int mid, int replyId,
			int position) {
		super(mid, null, "utf-8");
		resultMacker = this;
		this.replyId = replyId;
		this.position = position;
	}

	@Override
	public void geturlByMethod() {

		setUrl(Constansss.METHOD_CLASSZONE_MSG_REPLY_DEL);
	}

	@Override
	public void addParams() {

		params.add("replyId", replyId + "");
	}

	@Override
	public HttpResultBase createSuccessResult(int mid, Object tag, int code,
			Headers headers, String json) {

		// Both position and replyId are echoed into the response, so a success result names which
		// reply was deleted and where it sat without reading the body.
		return new YBT_ClasszoneMsgCommentaryDelNewResponse(mid, tag, code,
				json, position, replyId);
	}

	@Override
	public HttpResultBase createFailResult(int mid, Object tag, int code,
			Headers headers, Throwable error, String json) {

		// A failure keeps the framework's tag and carries neither position nor replyId.
		HttpFailResult httpFailResult = new HttpFailResult(mid, tag, code, json);
		httpFailResult.headers = headers;
		httpFailResult.error = error;
		return httpFailResult;
	}

	private int replyId;

	private int position;

}
