/*
 * Parses the user-info update reply into the public inner MessageResultClass. Its String
 * resultCode falls back to "-1", with a parse-failure message, when Gson throws.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

public class YBT_UpdateMyInfoResult extends HttpResult {
	public class MessageResultClass{
		public String resultCode;
		public String resultMsg;
	}
	
	public MessageResultClass messageresult;
	
	public YBT_UpdateMyInfoResult(int callid, Object tag, int stateCode,
			String result) {
		super(callid, tag, stateCode, result);
		
		try
        {   
			Gson gson = new Gson();
			// An empty body makes Gson return null, leaving messageresult null without reaching
			// the catch.
			messageresult = gson.fromJson(result, MessageResultClass.class);
        }catch(final Exception e){
        	messageresult = new MessageResultClass();
        	messageresult.resultCode = "-1";
        	messageresult.resultMsg = "JSON解析失败";
        }
	}

}
