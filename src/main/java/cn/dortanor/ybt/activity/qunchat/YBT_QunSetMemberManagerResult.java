/*
 * Parses the manager-setting reply into AddFriendResultClass with Gson while it is being
 * constructed. If parsing throws, it substitutes a result whose String resultCode is "-1" with a
 * parse-failure message.
 */
package cn.dortanor.ybt.activity.qunchat;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

/**
 * 群成员设置管理员的返回
 * 
 */
public class YBT_QunSetMemberManagerResult extends HttpResult {

	public AddFriendResultClass messageresult;

	public YBT_QunSetMemberManagerResult(int callid, Object tag,
			int statusCode, String content) {
		
		super(callid, tag, statusCode, content);
		// JSON解析
		try {
			Gson gson = new Gson();
			// Gson returns null for null content instead of throwing, so messageresult can be null
			// without the catch running.
			messageresult = gson
					.fromJson(content, AddFriendResultClass.class);
		} catch (Exception e) {
			messageresult = new AddFriendResultClass();
			messageresult.resultCode = "-1";
			messageresult.resultMsg = "JSON解析失败";
		}
	}

	public AddFriendResultClass getMessageresult() {
		return messageresult;
	}

	public class AddFriendResultClass {
		public String resultCode;
		public String resultMsg;

	}

}
