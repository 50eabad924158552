/*
 * Holds a parsed login reply: the constructor turns the JSON body into msgbody, and a session
 * value can be attached later through setJSESSIONID. YBT_LoginResultFactory creates this class and
 * fills that value from a cookie.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.log.YBTLog;

import com.google.gson.Gson;

import okhttp3.Headers;

public class YBT_LoginResult extends HttpResult {

	public MSG_LOGIN msgbody;
	
	public YBT_LoginResult(int callid, Object tag, int statusCode, String content){
		
		super(callid, tag, statusCode, content);
		Gson gson = new Gson();
		try {
			msgbody = gson.fromJson(content, MSG_LOGIN.class);
		} catch (Exception e) {
			msgbody = new MSG_LOGIN();
			msgbody.resultCode = -1;
			msgbody.resultMsg = "数据解析失败";
		}

	}

	@Override
	public Headers getHeaders(){
		
		return super.getHeaders();
	}

	/**
	 * Stays null unless YBT_LoginResultFactory finds an XXT_TICKET cookie in the response headers.
	 */
	private String JSESSIONID;
	
	public String getJSESSIONID() {
		return JSESSIONID;
	}

	public void setJSESSIONID(String jSESSIONID) {
		JSESSIONID = jSESSIONID;
		YBTLog.d("ybt2", "setsession");
	}

	public class MSG_LOGIN {
		public int resultCode;
		public String resultMsg;
		public String _rc;
		public String accountId;
		
	}
}
