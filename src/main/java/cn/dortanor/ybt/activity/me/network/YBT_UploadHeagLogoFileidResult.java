/*
 * Parses the head-portrait update response body with Gson into a resultCode and resultMsg pair,
 * both kept as strings.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_UploadHeagLogoFileidResult extends HttpResult{
	
	private class MessageResultClass
	{
		public String resultCode;
		public String resultMsg;

		public MessageResultClass() {
		}
	}
	
	public MessageResultClass messageresult;
	
	public YBT_UploadHeagLogoFileidResult(int callid, Object tag ,int statusCode, String content) {
		super(callid,tag,statusCode,content);

		try {
			Gson gson = new Gson();
			messageresult = gson.fromJson(content, MessageResultClass.class);
		}catch (Exception e){
			messageresult = new MessageResultClass();
			messageresult.resultCode = "-1";
			messageresult.resultMsg = "上传头像JSON解析失败";
		}
		
	}
}
