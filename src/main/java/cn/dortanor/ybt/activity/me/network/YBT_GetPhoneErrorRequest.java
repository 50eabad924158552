/*
 * Sends a phone-number correction request to API_USER_ERROR_PHONE with a file id and a types
 * value. It acts as its own result factory, so a reply becomes a YBT_GetErrorPhoneResult or an
 * HttpFailResult.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 手机号纠错
 * 
 */
public class YBT_GetPhoneErrorRequest extends HttpRequest implements
		ResultFactory {
	public String fileId;
	public String types;

	public YBT_GetPhoneErrorRequest(int callid, String fileId, String types) {
		super(callid, Constansss.API_USER_ERROR_PHONE, "utf-8");
		this.fileId = fileId;
		this.types = types;
		this.resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_USER_ERROR_PHONE);
	}

	@Override
	public void addParams() {
		// This uses put rather than the add used elsewhere, and the value of fileId goes out under
		// the plural key fileIds.
		params.put("fileIds", fileId);
		params.put("types", types);

	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag,
			int statusCode, Headers headers, String content) {
		// The success type here extends HttpResultBase, not HttpResult like the other results in
		// this package.
		return new YBT_GetErrorPhoneResult(callid, tag, statusCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag,
			int statusCode, Headers headers, Throwable error, String content) {
		HttpFailResult result = new HttpFailResult(callid, tag, statusCode,
				content);
		result.headers = headers;
		result.error = error;
		return result;
	}

}
