/*
 * Builds the mobile-and-password log-in request for Constansss.API_LOGIN. The mobile is
 * URL-encoded and then Base64-encoded, and the password is sent as its MD5 digest. The request
 * adds no headers of its own. It is its own ResultFactory: success yields a YBT_AppLoginResponse,
 * and failure yields an HttpFailResult with headers and error.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.evrovik.framework.util.Base64;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.Md5;

import java.net.URLEncoder;

import okhttp3.Headers;

public class YBT_LoginRequest extends HttpRequest implements ResultFactory{
	public String mobile;
	public String password;
	public YBT_LoginRequest(int flag,String mobile, String password) {
		super(flag, "applogin", "utf-8");
		this.resultMacker = this;
		this.mobile = mobile;
		this.password = password;
	}

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_LOGIN);
	}

	@Override
	public void addParams() {

		// URL-encodes first and then Base64-encodes the result, so the server receives the Base64
		// text of the URL-encoded mobile.
		params.put("userName", Base64.encode(URLEncoder.encode(mobile)));
		// Only the MD5 digest returned by Md5.getMD5 is sent, never the plain password.
		params.put("md5pwd", Md5.getMD5(password));
	}

	@Override
	public void addHeaders() {
	}

	@Override
	public HttpResultBase createSuccessResult(int requestId, Object tag,int statusCode,
											  Headers headers,
											  String json) {
		return new YBT_AppLoginResponse(requestId, tag, statusCode, json);
	}

	@Override
	public HttpResultBase createFailResult(int requestId, Object tag, int statusCode,Headers headers,Throwable error,String json) {
		HttpFailResult result = new HttpFailResult(requestId, tag, statusCode,json);
		result.headers = headers;
		result.error = error;
		return result;
	}
}
