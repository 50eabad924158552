/*
 * Parses the child-info update reply into the private MessageResultClass. If Gson throws,
 * resultCode is set to the String "-1" with a parse-failure message.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_UpdateChildInfoResult extends HttpResult {
	/**
	 * Private, so only code inside this class can name the type; Gson still fills it through
	 * reflection.
	 */
	private class MessageResultClass{
		public String resultCode;
		public String resultMsg;

		public MessageResultClass() {}
	}
	
	public MessageResultClass messageresult;
	
	public YBT_UpdateChildInfoResult(int callid, Object tag, int stateCode,
			String result) {
		super(callid, tag, stateCode, result);
		
		try
        {   
			Gson gson = new Gson();
			messageresult = gson.fromJson(result, MessageResultClass.class);
        }catch(final Exception e){
        	messageresult = new MessageResultClass();
        	// resultCode is a String, so the fallback is the text "-1", not a number.
        	messageresult.resultCode = "-1";
        	messageresult.resultMsg = "JSON解析失败";
        }
	}

}
