/*
 * Builds the request that removes a like by its zanId on METHOD_CLASSZONE_MSG_ZAN_DEL and creates
 * its own results. Only zanId goes to the server. position stays on the request and, together with
 * zanId, is handed to YBT_ClasszoneMsgApproveCancelNewResponse on success. A failure yields a
 * plain HttpFailResult carrying the framework's tag, headers and error.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClasszoneMsgApproveCancelNewRequest extends HttpRequest
		implements ResultFactory {

	public YBT_ClasszoneMsgApproveCancelNewRequest(int mid, int zanId,int position) {
		super(mid, null, "utf-8");
		resultMacker = this;
		this.zanId = zanId;
		this.position = position;
	}

	@Override
	public void geturlByMethod() {

		setUrl(Constansss.METHOD_CLASSZONE_MSG_ZAN_DEL);
	}

	@Override
	public void addParams() {

		// zanId is public, so changing it after construction but before addParams runs changes the
		// value sent.
		params.add("zanId", zanId+"");
	}

	@Override
	public HttpResultBase createSuccessResult(int mid, Object tag, int code,
			Headers headers, String json) {

		return new YBT_ClasszoneMsgApproveCancelNewResponse(mid, tag, code, json,position,zanId);
	}

	@Override
	public HttpResultBase createFailResult(int mid, Object tag, int code,
			Headers headers, Throwable error, String json) {

		HttpFailResult httpFailResult = new HttpFailResult(mid, tag, code, json);
		httpFailResult.headers = headers;
		httpFailResult.error = error;
		return httpFailResult;
	}

	public int zanId;
	int position;

}
