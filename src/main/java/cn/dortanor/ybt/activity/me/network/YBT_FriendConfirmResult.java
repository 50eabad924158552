package cn.dortanor.ybt.activity.me.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Reply to the authFlag change. Here resultCode is a String, not the int used by the card results.
 */
public class YBT_FriendConfirmResult extends HttpResult{
	 public MessageResultClass messageresult;

	public YBT_FriendConfirmResult(int callId, Object tag, int statusCode, String content) {
		super(callId, tag, statusCode, content);
		Gson gson = new Gson();
		// Null or empty content leaves messageresult null.
		try {
			this.messageresult = gson.fromJson(content, MessageResultClass.class);
		} catch (JsonParseException e) {
			// Malformed content also leaves messageresult null.
			this.messageresult = null;
		}
	}

	public class MessageResultClass {
		 public String resultCode;
		 public String resultMsg;
	 }

}
