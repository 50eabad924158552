/*
 * Parses the head-image reply with Gson into a private MessageResultClass. If parsing throws, it
 * sets resultCode "-1" and a message that names the head-image parse failure, which differs from
 * the text the other result classes use.
 */
package cn.dortanor.ybt.activity.me;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_UploadHeagLogoFileidResult extends HttpResult {
	public MessageResultClass messageresult;
	public YBT_UploadHeagLogoFileidResult(int requestCode, Object tag, int statusCode,
			String responseString) {
		super(requestCode, tag, statusCode, responseString);
		try {
			Gson gson = new Gson();
			messageresult = gson.fromJson(responseString, MessageResultClass.class);
		} catch (Exception e) {
			messageresult = new MessageResultClass();
			messageresult.resultCode = "-1";
			messageresult.resultMsg = "上传头像JSON解析失败";
		}
	}
	private  class MessageResultClass{
		public String resultCode;
		public String resultMsg;
	}
}
