/*
 * Holds a parsed log-in reply together with a session value. The constructor parses the body with
 * Gson into msgbody, falling back to resultCode -1 and a fixed message if parsing throws.
 */
package cn.evrovik.relogin.network;

import cn.evrovik.framework.net.HttpResult;
import android.util.Log;

import com.google.gson.Gson;

import okhttp3.Headers;

public class YBT_LoginResult extends HttpResult {
	/**
	 * Stays null until setJSESSIONID is called, which YBT_LoginResultFactory does only when it
	 * finds an XXT_TICKET cookie.
	 */
	private String JSESSIONID;
	public MSG_LOGIN msgbody;
	public class MSG_LOGIN{
		public int resultCode ;
		public String resultMsg ;
		public String accountId ;
		public String _rc ;
	}
	public YBT_LoginResult(int flag, Object requestj, int type, String body) {
		super(flag, requestj, type, body);
		Gson gson = new Gson();
		try{
		msgbody = gson.fromJson(body, MSG_LOGIN.class);
		}catch (Exception e){
			msgbody = new MSG_LOGIN();
			msgbody.resultCode = -1;
			msgbody.resultMsg = "数据解析失败";

		}
	}

	public Headers getHeaders() {
		return super.getHeaders();
	}
	
	public String getJSESSIONID() {
		return JSESSIONID;
	}

	public void setJSESSIONID(String xxt_ticket) {
		JSESSIONID = xxt_ticket;
		Log.d("ybt2","setsession");
	}
}
