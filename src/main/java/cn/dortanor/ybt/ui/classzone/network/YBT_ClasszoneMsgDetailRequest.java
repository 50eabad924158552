/*
 * Builds the request that fetches one class-circle message by its id. The constructor stores the
 * id and makes the object its own result factory, and addParams sends that id as the only
 * parameter. A successful reply becomes a YBT_ClasszoneMsgDetailResponse, and a failure becomes an
 * HttpFailResult carrying the status, the body, the headers and the error.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * @描述 主要是读取班级圈的某一条通知的详细信息
 */
public class YBT_ClasszoneMsgDetailRequest extends HttpRequest implements
		ResultFactory {
	private String quanId;
	private String msgId;


	public YBT_ClasszoneMsgDetailRequest(int reqId, String msgId) {
		super(reqId, null, "utf-8");
		// Stores this object, which implements ResultFactory, in the inherited resultMacker field.
		this.resultMacker = this;
		this.msgId=msgId;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.METHOD_CLASSZONE_MSG_DETAIL);
	}

	@Override
	public void addParams() {
		params.add("msgId",msgId);
	}

	@Override
	public HttpResultBase createSuccessResult(int reqId, Object tag,
                                              int statusCode, Headers headers, String jsonString) {
		return new YBT_ClasszoneMsgDetailResponse(reqId, tag, statusCode, jsonString);
	}

	@Override
	public HttpResultBase createFailResult(int reqId, Object tag,
                                           int statusCode, Headers headers, Throwable throwable,
                                           String bodyString) {
		// The failure result keeps the raw body string; the headers and the throwable are set
		// afterwards as public fields.
		HttpFailResult httpFailResult = new HttpFailResult(reqId, tag, statusCode,
				bodyString);
		httpFailResult.headers = headers;
		httpFailResult.error = throwable;
		return httpFailResult;
	}


}
