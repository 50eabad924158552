/*
 * Builds the portal login request from the pre-login result. The password is hashed together with
 * the server key, the username is URL-encoded and then Base64-encoded, and the session cookie from
 * the pre-login is sent.
 */
package cn.dortanor.ybt.login;

import android.content.Context;

import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.Base64;
import cn.evrovik.framework.util.SHA1JSCompatible;
import cn.evrovik.framework.util.SysUtils;

public class XXT_LoginRequest extends HttpRequest {

	
	public String name;
	public String pwd;
	public XXT_PreLoginResult preResult;
	public XXT_LoginRequest(Context ctx, int callid,String name,String pwd,XXT_PreLoginResult preResult) {
		super(ctx, callid, "xxt_login","UTF-8");
		resultMacker = new XXT_LoginResultFactory();
		this.name = name;
		this.pwd = pwd;
		this.preResult = preResult;
	}
	
	@Override
	public void geturlByMethod() {
		// The constructor sets the method to xxt_login, so the portal login URL is used unless the
		// method is changed.
		if(getMethod().equals("xxt_login")){
			setUrl(Constansss.API_XXT_LOGIN);
		}else{
			super.geturlByMethod();
		}
	}
	
	@Override
	public void addParams() {
		String key = preResult.msgcontent.key;
		String pwds = "";
		// A null key is treated as an empty string in both the hash and the key parameter.
		if(key == null){
			key = "";
		}
		// cryptType "A" or null gives SHA1(SHA1(pwd)+key); any other value, for example "B", gives
		// Base64(Base64(pwd)+key).
		if(preResult.msgcontent.cryptType != null){
			if(preResult.msgcontent.cryptType.equals("A")){
				pwds = SHA1JSCompatible.encrypt(SHA1JSCompatible.encrypt(pwd)+key);
			}else{
				pwds = Base64.encode(Base64.encode(pwd)+key);
			}
		}else{
			pwds = SHA1JSCompatible.encrypt(SHA1JSCompatible.encrypt(pwd)+key);
		}
		params.put("entry", "android_ybt");
		params.put("clientVersion", SysUtils.getVersionName(YBTAppliction.getInstance()));
		params.put("username", Base64.encode(java.net.URLEncoder.encode(name)));
		params.put("password", pwds);
		params.put("accountType", "0");
		params.put("key", key);
		params.put("cryptType", preResult.msgcontent.cryptType);
		params.put("callbackFn", "getResult");
		params.put("charset", "UTF-8");
	}
	
	@Override
	public void addHeaders() {
		
		headers.put("Referer", "http://portal.school.example/");
		// The cookie ties this login to the session opened by the pre-login.
		headers.put("Cookie", "JSESSIONID="+preResult.getJSESSIONID());
	}
	

	
}
