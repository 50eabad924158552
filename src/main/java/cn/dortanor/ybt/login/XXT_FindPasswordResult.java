/*
 * Parses the response body with Gson into messageresult; any parsing exception leaves a default
 * message instead.
 */
package cn.dortanor.ybt.login;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class XXT_FindPasswordResult extends HttpResult {
	
	public XXT_FindPasswordResultClass messageresult;

	public class XXT_FindPasswordResultClass implements Serializable{

		public String message;
	}
	
	public XXT_FindPasswordResult(int callid, Object tag, int httpcode,
			String content) {
		super(callid, tag, httpcode, content);
		try{
			Gson gson = new Gson();
			messageresult = gson.fromJson(content, XXT_FindPasswordResultClass.class);
		}catch(Exception e){
			messageresult = new XXT_FindPasswordResultClass();
			messageresult.message = "系统出现异常！";
		}
	}
}
