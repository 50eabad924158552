/*
 * Requests a password-reset SMS code for a mobile number. It posts the number, the current time in
 * milliseconds and a signature made from both, and wraps the reply in a
 * YBT_FindPasswordGetCodeGetResponse or an HttpFailResult.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.SignUtil;

import okhttp3.Headers;

public class YBT_FindPasswordGetCodeRequest extends HttpRequest implements ResultFactory{

	private String mobile;

	public YBT_FindPasswordGetCodeRequest(int callId, String mobile) {
		super(callId, null, "utf-8");
		// Makes this object the result factory, so createSuccessResult and createFailResult build
		// the results.
		this.resultMacker = this;
		this.mobile = mobile;
	}

	@Override
	public void geturlByMethod() {
		this.setUrl(Constansss.API_FORGETPWDGETCODE);
	}

	@Override
	public void addParams() {
		// One time value is read and used for both the timestamp parameter and the signature
		// input, so the two always match. Calling this method again produces a new timestamp and a
		// new signature.
		long time = System.currentTimeMillis();
		params.add("mobile", mobile);
		params.add("timestamp", time);
		params.add("code", SignUtil.encode(mobile, String.valueOf(time)));
	}

	@Override
	public HttpResultBase createSuccessResult(int requestId, Object tag,
			int httpCode, Headers headers, String content) {
		return new YBT_FindPasswordGetCodeGetResponse(requestId, tag, httpCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int requestId, Object tag,
			int httpCode, Headers headers, Throwable exception, String content) {
		HttpFailResult result = new HttpFailResult(requestId, tag, httpCode, content);
		result.headers = headers;
		result.error = exception;
		return result;
	}

}
