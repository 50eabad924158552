/*
 * Parses the HTTP response body as JSON into SendMessageResultClass with Gson. If parsing throws,
 * it puts in a result whose resultCode is "-1", so callers still get a code and a message.
 */
package cn.dortanor.ybt.activity.chat;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_SendMessageResult extends HttpResult {

	public class SendMessageResultClass{
	    public String resultCode = null; /*返回代码*/
	    public String resultMsg = null; /*解释信息*/
	    public String msgId = null; /*消息id*/
	    
	}
	public SendMessageResultClass sendmessageresult;
	public YBT_SendMessageResult(int callid, Object tag, int statusCode, String content) {
		super(callid, tag, statusCode, content);
		try{
			Gson gson = new Gson();
			// Gson returns null rather than throwing for null or empty content, so
			// sendmessageresult can still be null after this line.
			sendmessageresult = gson.fromJson(content, SendMessageResultClass.class);
		}catch (Exception e) {
			sendmessageresult = new SendMessageResultClass();
			sendmessageresult.resultCode = "-1";
			sendmessageresult.resultMsg = "JSON解析失败";
		}
	}

}
