/*
 * Result of the password-recovery call: Gson parses the body into messageresult. If parsing
 * throws, a fallback carrying a generic system-error message is used instead. Gson returns null
 * for an empty body, so messageresult can be null.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class XXT_FindPasswordResult  extends HttpResult {
	public XXT_FindPasswordResultClass  messageresult;
	public XXT_FindPasswordResult(int callid, Object tag, int statusCode, String content) {
		super(callid, tag, statusCode, content);
		try{
			Gson gs = new Gson();
			messageresult = gs.fromJson(content, XXT_FindPasswordResultClass.class);
		}catch(Exception e){
			messageresult = new XXT_FindPasswordResultClass();
			messageresult.message = "系统出现异常！";
		}
	}
	
	public class XXT_FindPasswordResultClass implements Serializable{
		public String message;
	}
}
