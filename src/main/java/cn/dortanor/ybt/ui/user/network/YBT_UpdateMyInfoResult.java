/*
 * Wraps the update-my-info response: the base HttpResult keeps the call data and raw body, and the
 * constructor parses that body with Gson into messageresult.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_UpdateMyInfoResult  extends HttpResult{
	public MessageResultClass         messageresult;
	public YBT_UpdateMyInfoResult(int callid, Object tag, int result_code,
			String result_msg) {
		super(callid, tag, result_code, result_msg);
		try {
			messageresult = new Gson().fromJson(result_msg,
					MessageResultClass.class);
		} catch (Exception e) {
			// If parsing throws, a placeholder with result code "-1" and a fixed parse-failure
			// message is built instead.
			messageresult = new MessageResultClass();
			messageresult.resultCode = "-1";
			messageresult.resultMsg = "JSON解析失败";
		}
	}
	
	public class MessageResultClass {
		public String resultCode;
		public String resultMsg;
	}
}
