/*
 * Builds the main login request from a mobile number, the plain password and a completed pre-login
 * result. addParams derives the submitted password from the pre-login cryptType and key. It also
 * forwards the pre-login server time and session value, so the pre-login response must already be
 * parsed. Responses become YBT_AppLoginResponse objects and failures HttpFailResult objects.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.relogin.network.XXT_PreLoginResult;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.Base64;
import cn.dortanor.commonlib.util.Md5;
import cn.evrovik.framework.util.SHA1JSCompatible;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.SystemUtils;

import java.net.URLEncoder;

import okhttp3.Headers;

public class YBT_AppLoginRequest extends HttpRequest implements ResultFactory {

	public YBT_AppLoginRequest(int what, String mobile, String pwd,
			XXT_PreLoginResult preLoginResult) {
		super(what, null, "utf-8");
		this.resultMacker = this;
		this.name = mobile;
		this.pwd = pwd;
		// preLoginResult and its msgcontent must be non-null before addParams runs, since both are
		// dereferenced without a check.
		this.preResult = preLoginResult;
	}

	public String name;
	public String pwd;
	public XXT_PreLoginResult preResult;

	@Override
	public void geturlByMethod() {
		setUrl(Constansss.API_APPLOGIN);
	}

	@Override
	public void addParams() {
		String inputPwd;
		// A null key is treated as an empty string, both in the derived password and in the key
		// parameter.
		String key = preResult.msgcontent.key != null ? preResult.msgcontent.key
				: "";
		// cryptType "A" and a null cryptType both give sha1(sha1(pwd) + key); any other value
		// gives base64(base64(pwd) + key).
		if (preResult.msgcontent.cryptType != null) {

			if (preResult.msgcontent.cryptType.equals("A")) {

				inputPwd = SHA1JSCompatible.encrypt(SHA1JSCompatible
						.encrypt(pwd) + key);

			} else {
				inputPwd = Base64.encode(Base64.encode(pwd) + key);
			}
		} else {
			inputPwd = SHA1JSCompatible.encrypt(SHA1JSCompatible.encrypt(pwd)
					+ key);
		}

		params.put("entry", "android_ybt");
		params.put("clientVersion",
				SystemUtils.getVersion(YBTAppliction.getInstance()));

		params.put("userName", Base64.encode(URLEncoder.encode(name)));
		params.put("password", inputPwd);
		params.put("accountType", "0");
		params.put("key", key);
		// cryptType is sent as received, null included.
		params.put("cryptType", preResult.msgcontent.cryptType);
		params.put("callbackFn", "getResult");
		params.put("charset", "UTF-8");
		params.put("serverTime", preResult.msgcontent.serverTime);
		// This is the value setJSESSIONID stored on the pre-login result, which the factory takes
		// from the _XSID_ cookie.
		params.put("xxtjsid", preResult.getJSESSIONID());

		int clientVersion = SystemUtils.getVersion(YBTAppliction.getInstance());

		// Reads the stored int under "appVersionCode" followed by the installed version,
		// defaulting to 0; e.g. version 57 reads the key "appVersionCode57".
		params.add(
				"appVersionCode",
				String.valueOf(SharePrefUtil.getInt(
						YBTAppliction.getInstance(),
						"appVersionCode" + clientVersion, 0)));

		// An MD5 of the plain password is sent alongside the derived one.
		params.add("md5pwd", Md5.getMD5(pwd));
	}

	@Override
	public HttpResultBase createSuccessResult(int method, Object arg,
			int resultCode, Headers headers, String content) {
		return new YBT_AppLoginResponse(method, arg, resultCode, content);
	}

	@Override
	public HttpResultBase createFailResult(int method, Object arg,
			int resultCode, Headers headers, Throwable error, String content) {

		HttpFailResult result = new HttpFailResult(method, arg, resultCode,
				content);

		result.headers = headers;
		result.error = error;

		return result;
	}

}
