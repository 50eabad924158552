/*
 * Parses the update-child reply with Gson into a private MessageResultClass holding resultCode and
 * resultMsg. When parsing throws, it uses resultCode "-1" and a parse-failure message.
 */
package cn.dortanor.ybt.activity.me;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_UpdateChildInfoResult extends HttpResult{
	public MessageResultClass messageresult;
	public YBT_UpdateChildInfoResult(int requestCode, Object tag,
			int statusCode, String responseString) {
		super(requestCode, tag, statusCode, responseString);
		try {
			Gson gson = new Gson();
			// A null or empty body makes Gson return null rather than throw.
			messageresult = gson.fromJson(responseString, MessageResultClass.class);
		} catch (Exception e) {
			messageresult = new MessageResultClass();
			messageresult.resultCode = "-1";
			messageresult.resultMsg = "JSON解析失败";
		}
	}
	private class MessageResultClass{
		public String resultCode;
		public String resultMsg;
		
	}

}
