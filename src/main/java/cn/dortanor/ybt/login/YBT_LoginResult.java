/*
 * Holds a login reply. The body is parsed with Gson into MSG_LOGIN, and the session value is
 * filled in afterwards by YBT_LoginResultFactory from a Set-Cookie header. If parsing throws,
 * msgbody is a MSG_LOGIN with resultCode -1 and a fixed failure message.
 */
package cn.dortanor.ybt.login;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.log.YBTLog;

import com.google.gson.Gson;
import okhttp3.Headers;

public class YBT_LoginResult extends HttpResult {
	
	private String JSESSIONID; //保持session

	public YBT_LoginResult(int callid, Object tag, int statusCode,String content) {
		super(callid, tag, statusCode,content);
		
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
	public Headers getHeaders() {
		return super.getHeaders();
	}

	/***
	 * 获取session
	 * @return
	 */
	public String getJSESSIONID() {
		return JSESSIONID;
	}


	/***
	 * 设置session
	 * @param jSESSIONID
	 */
	public void setJSESSIONID(String jSESSIONID) {
		// YBT_LoginResultFactory calls this with the cookie value taken before its first
		// semicolon.
		JSESSIONID = jSESSIONID;
		YBTLog.d("ybt2", "setsession");
	}

	public MSG_LOGIN msgbody; 
	
	public class MSG_LOGIN{
		
		public int resultCode; 
		public String resultMsg;
		public String _rc;
		
		public String accountId;
	
	}

}
