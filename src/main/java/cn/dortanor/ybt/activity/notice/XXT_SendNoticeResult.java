/*
 * Parses a send-notice response body with Gson into SendNoticeResult_Struct, giving the result
 * code, alert message, message id and types; if parsing throws, datas instead holds _rc "fail"
 * with a parse-failure alertMessage.
 */
package cn.dortanor.ybt.activity.notice;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class XXT_SendNoticeResult extends HttpResult{
	
	public XXT_SendNoticeResult(int callid, Object tag, int statusCode,String content) {
		super(callid, tag, statusCode, content);
		try{
			Gson gson = new Gson(); 
			datas = gson.fromJson(content, SendNoticeResult_Struct.class);
		}catch (Exception e) {
			datas = new SendNoticeResult_Struct();
			datas._rc="fail";
			datas.alertMessage="JSON解析失败";
		}
		
	}

	
	public SendNoticeResult_Struct datas;
	
	
	public class SendNoticeResult_Struct{
		public String _rc;
		public String alertMessage;
		public String destUserType;
		public String msgId;
		public String msgType;
	}
}
