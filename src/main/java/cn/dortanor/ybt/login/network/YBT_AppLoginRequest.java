/*
 * Builds the password-login call: the constructor stores the user name, the plain password and the
 * result of an earlier pre-login call, and addParams later turns them into form parameters for the
 * login endpoint. The pre-login result supplies the salt key, the hashing mode, the server time
 * and the session id, so it must be fully filled in before the request is sent. The request is its
 * own result factory: a reply becomes a YBT_AppLoginResponse, and a failure becomes an
 * HttpFailResult carrying the headers and the exception.
 */
package cn.dortanor.ybt.login.network;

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
import cn.evrovik.framework.util.SysUtils;

import java.net.URLEncoder;

import okhttp3.Headers;

public class YBT_AppLoginRequest extends HttpRequest implements ResultFactory{
	public String name;
	public String pwd;
	/**
	 * Read only in addParams; its msgcontent must be non-null there, because key, cryptType and
	 * serverTime are read from it without a check.
	 */
	public XXT_PreLoginResult preResult;
	
			
	
	public YBT_AppLoginRequest(int callId, String userName,String pwd,XXT_PreLoginResult preResult) {
		super(callId, null, "utf-8");
		// Makes this object the result factory, so the two create methods below build the result
		// objects.
		this.resultMacker = this;
		this.name=userName;
		this.pwd=pwd;
		this.preResult=preResult;
		
	}

	/* (non-Javadoc)
	 * @see cn.evrovik.framework.net.HttpRequestBase#geturlByMethod()
	 */
	@Override
	public void geturlByMethod() {
		this.setUrl(Constansss.API_APPLOGIN);

	}

	/* (non-Javadoc)
	 * @see cn.evrovik.framework.net.HttpRequestBase#addParams()
	 */
	@Override
	public void addParams() {
		String passWord1;
		String key=preResult.msgcontent.key;
		// A missing key becomes the empty string, so the salted hash is still computed and the key
		// parameter is sent empty rather than null.
		if (key==null)
			key="";
		// A cryptType of "A", or no cryptType at all, gives
		// SHA1JSCompatible.encrypt(SHA1JSCompatible.encrypt(pwd) + key); any other value gives
		// Base64.encode(Base64.encode(pwd) + key). With no key the salt is empty, so for mode "A"
		// the result is simply the double hash of pwd.
		if(null!=preResult.msgcontent.cryptType){
			if(preResult.msgcontent.cryptType.equals("A")){
				passWord1 = SHA1JSCompatible.encrypt(SHA1JSCompatible.encrypt(pwd)+key);
			}else{
				passWord1 = Base64.encode(Base64.encode(pwd)+key);
			}
		}else{
			passWord1 = SHA1JSCompatible.encrypt(SHA1JSCompatible.encrypt(pwd)+key);
			
		}
		params.put("entry", "android_ybt");
		params.put("clientVersion", SysUtils.getVersion(YBTAppliction.getInstance()));
		// The name is URL-encoded first and then Base64-encoded, so characters outside ASCII
		// survive in the parameter value.
		params.put("userName", Base64.encode(URLEncoder.encode(name)));
		params.put("password",passWord1);
		params.put("accountType", "0");
		params.put("key", key);
		params.put("cryptType", preResult.msgcontent.cryptType);
		
		params.put("callbackFn", "getResult");
		params.put("charset", "UTF-8");
		params.put("serverTime",preResult.msgcontent.serverTime);
		params.put("xxtjsid", preResult.getJSESSIONID());
		int v=SysUtils.getVersion(YBTAppliction.getInstance());
		// The preference key includes the installed version, for example "appVersionCode23" for
		// version 23; it reads 0 when nothing has been stored for that version.
		int patchVersion=SharePrefUtil.getInt(YBTAppliction.getInstance(), "appVersionCode"+v, 0);
		params .add("appVersionCode",String.valueOf(patchVersion));
		// An MD5 of the plain password is sent alongside the salted password field.
		params .add("md5pwd",Md5.getMD5(pwd));
	}

	@Override
	public HttpResultBase createSuccessResult(int requestId, Object tag,
			int httpCode, Headers headers, String content) {
		return new YBT_AppLoginResponse(requestId, tag, httpCode, content);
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
