/*
 * Requests a verification code for a password change. The superclass gets a null address,
 * geturlByMethod sets the real one, and addParams adds nothing from this class. Success bodies are
 * parsed by YBT_ModifyPasswordGetCodeResponse, and failures are wrapped in HttpFailResult with
 * headers and error attached.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ModifyPasswordGetCodeRequest extends HttpRequest implements ResultFactory{

	// 用户手机号码
	private String mobile;

	public YBT_ModifyPasswordGetCodeRequest(int callid){
		super(callid, null, "utf-8");
		resultMacker = this;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_MODIPWDGETCODE);
	}

	@Override
	public void addParams() {

	}

	@Override
	public HttpResultBase createSuccessResult(int callid, Object tag, int code, Headers headers, String content) {
		return new YBT_ModifyPasswordGetCodeResponse(callid, tag, code, content);
	}

	@Override
	public HttpResultBase createFailResult(int callid, Object tag, int code, Headers headers, Throwable error, String content) {
		HttpFailResult result = new HttpFailResult(callid, tag, code, content);
		result.headers = headers;
		result.error = error;
		return result;
	}

}
