/*
 * Sends a file id string and a type string to the API_USER_ERROR_PHONE endpoint. The reply is
 * wrapped in the shared YBT_NetBaseEntityResult, and a failure becomes an HttpFailResult with the
 * headers and error attached.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.ui.main.network.YBT_NetBaseEntityResult;

import okhttp3.Headers;

public class YBT_GetPhoneErrorRequest extends HttpRequest implements ResultFactory{

	public String fileId;
	public String types;

	/**
	 * The URL constant is passed to the super constructor and also set again in geturlByMethod.
	 * The album-list request does the same, while the other requests here pass null to super.
	 */
	public YBT_GetPhoneErrorRequest(int reqId, String fileIds,String types) {
		super(reqId, Constansss.API_USER_ERROR_PHONE, "utf-8");
		this.fileId = fileIds;
		this.types = types;
		resultMacker =this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_USER_ERROR_PHONE);
	}

	@Override
	public void addParams() {
		// The fileId field is sent under the plural key fileIds. Both values must already be
		// formatted strings, because nothing here joins or splits them.
		params.put("fileIds", fileId);
		params.put("types", types);
	}
	@Override
	public HttpResultBase createSuccessResult(int reqId, Object tag,
			int statusCode, Headers headers, String jsonString) {
		return new YBT_NetBaseEntityResult(reqId, tag, statusCode, jsonString);
	}

	@Override
	public HttpResultBase createFailResult(int reqId, Object tag,
			int statusCode, Headers headers, Throwable throwable,
			String bodyString) {
		HttpFailResult httpFailResult = new HttpFailResult(reqId, tag, statusCode,
				bodyString);
		httpFailResult.headers = headers;
		httpFailResult.error = throwable;
		return httpFailResult;
	}

}
