/*
 * Builds the request that deletes a whole message by msgId on METHOD_CLASSZONE_MSG_DEL, sending
 * msgId as text, e.g. 17 becomes "17". The position from the constructor is not sent; it is passed
 * only to YBT_ClasszoneMsgDelNewResponse on success. A failure returns an HttpFailResult with the
 * framework's tag, headers and error, and carries no position.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClasszoneMsgDelNewRequest extends HttpRequest implements
		ResultFactory {

	public YBT_ClasszoneMsgDelNewRequest(int mid, int msgId, int position) {
		super(mid, null, "utf-8");
		resultMacker = this;
		this.msgId = msgId;
		this.position = position;
	}

	@Override
	public void geturlByMethod() {

		setUrl(Constansss.METHOD_CLASSZONE_MSG_DEL);
	}

	@Override
	public void addParams() {

		params.add("msgId", msgId + "");
	}

	@Override
	public HttpResultBase createSuccessResult(int mid, Object tag, int code,
			Headers headers, String json) {

		return new YBT_ClasszoneMsgDelNewResponse(mid, tag, code, json,position);
	}

	@Override
	public HttpResultBase createFailResult(int mid, Object tag, int code,
			Headers headers, Throwable error, String json) {

		HttpFailResult httpFailResult = new HttpFailResult(mid, tag, code, json);
		httpFailResult.headers = headers;
		httpFailResult.error = error;
		return httpFailResult;
	}

	/**
	 * Both are fixed at construction, and no setter exists to change them.
	 */
	private int msgId, position;

}
