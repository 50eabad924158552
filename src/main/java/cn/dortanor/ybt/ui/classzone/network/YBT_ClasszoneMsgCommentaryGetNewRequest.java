/*
 * Fetches a single reply by replyId from METHOD_CLASSZONE_MSG_REPLY_GET, sending only replyId. The
 * position and long tempId given to the constructor stay on the client and reach
 * YBT_ClasszoneMsgCommentaryGetNewResponse on success. There, tempId becomes the fetched reply's
 * localId. A failure returns a plain HttpFailResult that carries neither value.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 获取单条评论
 * 
 */
public class YBT_ClasszoneMsgCommentaryGetNewRequest extends HttpRequest
		implements ResultFactory {

	public YBT_ClasszoneMsgCommentaryGetNewRequest(int mid, int replyId, int position, long tempId) {
		super(mid, null, "utf-8");
		resultMacker = this;
		this.replyId = replyId;
		this.position = position;
		this.tempId = tempId;
	}

	@Override
	public void geturlByMethod() {

		setUrl(Constansss.METHOD_CLASSZONE_MSG_REPLY_GET);
	}

	@Override
	public void addParams() {

		params.add("replyId", "" + replyId);
	}

	@Override
	public HttpResultBase createSuccessResult(int mid, Object tag, int code,
			Headers headers, String json) {

		return new YBT_ClasszoneMsgCommentaryGetNewResponse(mid, tag, code,
				json, position, tempId);
	}

	@Override
	public HttpResultBase createFailResult(int mid, Object tag, int code,
			Headers headers, Throwable error, String json) {

		HttpFailResult httpFailResult = new HttpFailResult(mid, tag, code, json);
		httpFailResult.headers = headers;
		httpFailResult.error = error;
		return httpFailResult;
	}

	private int replyId;
	private int position;

	/**
	 * Passed on as localId in the response, so the name changes between the two classes.
	 */
	private long tempId;
}
