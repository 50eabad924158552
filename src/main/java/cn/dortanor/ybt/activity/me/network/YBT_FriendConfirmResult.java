/*
 * Wraps the reply to the authFlag request, mapping its body through the shared GsonUtil instance.
 */
package cn.dortanor.ybt.activity.me.network;

import cn.dortanor.commonlib.util.GsonUtil;
import cn.evrovik.framework.net.HttpResult;

public class YBT_FriendConfirmResult extends HttpResult{
	 public MessageResultClass messageresult;

	public YBT_FriendConfirmResult(int callId, Object tag, int statusCode, String content) {
		super(callId, tag, statusCode, content);
		// Null, empty or malformed content leaves messageresult null.
		this.messageresult = GsonUtil.getInstance().toObject(content, MessageResultClass.class);
	}

	public class MessageResultClass {
		 /**
		  * This is a String here, unlike the int resultCode in the card and address results.
		  */
		 public String resultCode;
		 public String resultMsg;
	 }

}
