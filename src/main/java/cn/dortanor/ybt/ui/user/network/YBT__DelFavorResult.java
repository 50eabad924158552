/*
 * Result of the delete-favorite call. The constructor parses the raw body with Gson into
 * messageresult, which holds a result code and message. If parsing throws, a placeholder with code
 * "-1" and a fixed parse-failure message is used.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;

public class YBT__DelFavorResult  extends HttpResult{
	public MessageResultClass         messageresult;
	public YBT__DelFavorResult(int callid, Object tag, int result_code,
			String result_msg) {
		super(callid, tag, result_code, result_msg);
	    try {
             messageresult = new Gson().fromJson(result_msg,
                     MessageResultClass.class);
     } catch (Exception e) {
             messageresult = new MessageResultClass();
             messageresult.resultCode = "-1";
             messageresult.resultMsg = "JSON解析失败";
     }    
	}
	
	public class MessageResultClass implements Serializable{
		/**
		 * A fixed serialVersionUID keeps the serialized form's version the same when the fields
		 * change.
		 */
		private static final long serialVersionUID = -7532997928459606343L;
		public String resultCode;
	    public String resultMsg;
    }
}
