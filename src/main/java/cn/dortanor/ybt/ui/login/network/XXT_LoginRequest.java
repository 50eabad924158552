/*
 * Builds the second XXT login request from the user's name and password plus the pre-login reply.
 * The reply supplies the key mixed into the password hash, the crypt type that picks the hash, and
 * the JSESSIONID cookie that ties this call to the pre-login session. XXT_LoginResultFactory turns
 * the response into a parsed XXT_LoginResult.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.relogin.network.XXT_PreLoginResult;

import cn.evrovik.relogin.network.XXT_LoginResultFactory;

import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.Base64;
import cn.evrovik.framework.util.SHA1JSCompatible;
import cn.dortanor.commonlib.util.SystemUtils;

import java.net.URLEncoder;

public class XXT_LoginRequest extends HttpRequest {

	public String name;
	public String pwd;
	
	public XXT_PreLoginResult preResult;
	
	public XXT_LoginRequest(int callId,String name,String pwd,XXT_PreLoginResult preResult) {
		super(callId, "xxt_login", "UTF-8");
		this.resultMacker = new XXT_LoginResultFactory();
		this.name = name;
		this.pwd = pwd;
		this.preResult = preResult;
	}
	
	@Override
	public void geturlByMethod() {
		if(getMethod().equals("xxt_login")){
			setUrl(Constansss.API_XXT_LOGIN);
		}else{
			super.geturlByMethod();
		}
	}
	
	@Override
	public void addParams() {
		
		// preResult.msgcontent must be non-null here; XXTLogin checks it before building this
		// request. A null key becomes an empty string in both the hash and the key parameter.
		String key = preResult.msgcontent.key==null?"":preResult.msgcontent.key;
		
		// Crypt type "A" gives sha1(sha1(pwd)+key), any other non-null type gives
		// base64(base64(pwd)+key), and null falls back to the SHA-1 form. For example, with pwd
		// "abc" and key "k9", "abc" is hashed, "k9" is appended to that digest, and the result is
		// hashed again.
		String sp = pwd;
		if(preResult.msgcontent.cryptType!=null){
			if(preResult.msgcontent.cryptType.equals("A"))//sha1
				sp =SHA1JSCompatible.encrypt(SHA1JSCompatible.encrypt(sp)+key);//二次加密
			else{
				//base64
				sp = Base64.encode(Base64.encode(sp)+key);
			}
		}else{
			sp =SHA1JSCompatible.encrypt(SHA1JSCompatible.encrypt(sp)+key);//默认 sha1 //二次加密
		}
		
		params.put("entry", "android_ybt");
		params.put("clientVersion", SystemUtils.getVersionName(YBTAppliction.getInstance()));
		params.put("username", Base64.encode(URLEncoder.encode(name)));
		params.put("password", sp);
		params.put("accountType", "0");
		params.put("key", key);
		params.put("cryptType", preResult.msgcontent.cryptType);
		params.put("callbackFn", "getResult");
		params.put("charset","UTF-8");
		
	}

	@Override
	public void addHeaders() {
		headers.put("Referer", "http://portal.school-app.example/");
		headers.put("Cookie", "JSESSIONID="+preResult.getJSESSIONID());
	}
	
}
