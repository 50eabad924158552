/*
 * Result of sending the head-portrait file id. The constructor parses the body with Gson into
 * messageresult. When parsing throws, it falls back to code "-1" with a parse-failure message
 * specific to the avatar upload, so each outcome has a code and message.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_UploadHeagLogoFileidResult extends HttpResult {

	public MessageResultClass messageresult;

	public YBT_UploadHeagLogoFileidResult(int callid, Object tag, int result_code,
										  String result_msg) {
		super(callid, tag, result_code, result_msg);
		try {
			messageresult = new Gson().fromJson(result_msg,
					MessageResultClass.class);
		} catch (Exception e) {
			messageresult = new MessageResultClass();
			messageresult.resultCode = "-1";
			messageresult.resultMsg = "上传头像JSON解析失败";
		}
	}

	/**
	 * Private, so only this class can name the type of messageresult's fields.
	 */
	private class MessageResultClass {
		public String resultCode;
		public String resultMsg;

		public MessageResultClass() {
		}
	}
}
