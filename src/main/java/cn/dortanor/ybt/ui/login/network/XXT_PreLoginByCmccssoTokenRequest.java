/*
 * Builds the pre-login request that exchanges an SSO access token for an XXT session, and acts as
 * its own result factory. Callers set id, role, orgId, accesstoken and forceLogin through the
 * setters before sending. addParams copies the fields as they stand, so unset ones go out as null.
 * entry defaults to ANDROID_YBT. A success reply becomes an XXT_PreLoginByCmccssoTokenResult whose
 * initStatus reads the response headers.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class XXT_PreLoginByCmccssoTokenRequest extends HttpRequest  implements ResultFactory{
	public void setId(String id) {
		this.id = id;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public void setOrgId(String orgId) {
		this.orgId = orgId;
	}

	public void setAccesstoken(String accesstoken) {
		this.accesstoken = accesstoken;
	}

	public void setForceLogin(String forceLogin) {
		this.forceLogin = forceLogin;
	}

	public void setEntry(String entry) {
		this.entry = entry;
	}

	String id;
	 String role;
	 String orgId;
	 String accesstoken;
	 String forceLogin;
	 String entry;

	public XXT_PreLoginByCmccssoTokenRequest(int callId) {
		// The method name is null, so geturlByMethod below ignores it and always sets the SSO
		// pre-login URL.
		super(callId, null, "utf-8");
		this.resultMacker = this;
		this.entry = "ANDROID_YBT";
	}

	@Override
	public void geturlByMethod() {
		this.setUrl(Constansss.API_XXT_PRE_LOGINBYCMCCSSOTOKEN);
	}

	@Override
	public HttpResultBase createSuccessResult(int callId, Object tag, int statuscode, Headers headers, String content) {
		XXT_PreLoginByCmccssoTokenResult r = new XXT_PreLoginByCmccssoTokenResult(callId, tag, statuscode, content);
		r.initStatus(headers);
		return r;
	}

	@Override
	public HttpResultBase createFailResult(int callId, Object tag, int statuscode, Headers headers, Throwable error, String content) {
		HttpFailResult r = new HttpFailResult(callId, tag, statuscode, content);
		r.headers = headers;
		r.error = error;
		return r;
	}

	@Override
	public void addParams() {
		params.put("id", id);
		params.put("role", role);
		params.put("orgId", orgId);
		params.put("accesstoken", accesstoken);
		params.put("forceLogin", forceLogin);
		params.put("entry", entry);
	}
	@Override
	public void addHeaders() {
		headers.put("Referer", "http://login.xxt.cn/");
		// The Referer goes in first, and the base class adds its own headers afterwards.
		super.addHeaders();
	}
}
