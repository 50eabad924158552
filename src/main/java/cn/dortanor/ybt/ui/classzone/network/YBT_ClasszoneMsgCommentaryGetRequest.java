/*
 * Fetches one reply by id from METHOD_CLASSZONE_MSG_REPLY_GET, the same endpoint as the New
 * variant, but carries no position or local id into the result. replyId comes only from setReplyId
 * and is sent as text, so it is sent as "0" if the setter is never called. Success yields
 * YBT_ClasszoneMsgCommentaryGetResponse and failure a plain HttpFailResult.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClasszoneMsgCommentaryGetRequest extends HttpRequest implements
		ResultFactory {

	public YBT_ClasszoneMsgCommentaryGetRequest(int mid) {
		super(mid, null, "utf-8");
		resultMacker = this;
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

		return new YBT_ClasszoneMsgCommentaryGetResponse(mid, tag, code, json);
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

	public void setReplyId(int id) {
		this.replyId = id;
	}
}
