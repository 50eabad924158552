/*
 * Second step of the XXT login. It hashes or encodes the password together with the key from the
 * pre-login result and posts it to the XXT login URL. The pre-login session cookie is sent with
 * the request.
 */
package cn.dortanor.ybt.login.network;

import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.Base64;
import cn.evrovik.framework.util.SHA1JSCompatible;
import cn.evrovik.framework.util.SysUtils;

import java.net.URLEncoder;

public class XXT_LoginRequest extends HttpRequest {
	public String name;
	public String pwd;
	public XXT_PreLoginResult preResult;

	public XXT_LoginRequest( int callid, String name ,String pwd ,XXT_PreLoginResult preResult) {
		super(callid, "xxt_login", "UTF-8");
		resultMacker = new XXT_LoginResultFactory();
		this.name = name;
		this.pwd = pwd;
		this.preResult = preResult;
	}
	
	@Override
	public void geturlByMethod() {
		// The constructor always sets the method to "xxt_login", so objects built by it take this
		// branch.
		if (this.getMethod().equals(
				"xxt_login")) {
			this.setUrl(Constansss.API_XXT_LOGIN);
		} else
			super.geturlByMethod();
	}
	

	@Override
	public void addParams() {
		String txt;
		// preResult.msgcontent must be non-null here; XXTLogin checks it before building this
		// request. A null key is treated as an empty string.
		String encodekey = preResult.msgcontent.key;

		if (encodekey == null) {
			encodekey = "";
		}
		// cryptType "A" or null gives SHA1(SHA1(pwd) + key); any other value gives
		// Base64(Base64(pwd) + key). For cryptType "B" and key "k", the password sent is
		// Base64(Base64(pwd) + "k").
		if (preResult.msgcontent.cryptType != null) {
			// A为sha1加密，其他为base64加密，未指定时默认sha1
			if (preResult.msgcontent.cryptType.equals("A")) {
				txt = SHA1JSCompatible.encrypt(SHA1JSCompatible.encrypt(pwd)
						+ encodekey);
			} else {
				txt = Base64.encode(Base64.encode(pwd)
						+ encodekey);
			}
		} else {
			txt = SHA1JSCompatible.encrypt(SHA1JSCompatible.encrypt(pwd)
					+ encodekey);
		}

		params.put("entry", "android_ybt");
		params.put("clientVersion", SysUtils.getVersionName(YBTAppliction.getInstance()));

		// 加用户名
		params.put("username", Base64.encode(URLEncoder.encode(name)));
		params.put("password", txt);
		params.put("accountType", "0");
		params.put("key", encodekey);
		// Sent as-is, so it can be null when the pre-login gave no type.
		params.put("cryptType", preResult.msgcontent.cryptType);
		params.put("callbackFn", "getResult");
		params.put("charset", "UTF-8");
	}

	@Override
	public void addHeaders() {
		headers.put("Referer", "http://login.example/");
		// Sends the pre-login session id, so the server sees the key request and this login as one
		// session.
		headers.put("Cookie", "JSESSIONID=" + preResult.getJSESSIONID());
	}
}
