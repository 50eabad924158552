/*
 * Parses a JSON login response into a list of selectable accounts, a LoginCode outcome and, on
 * failure, a LoginFail message. The constructor only hands the raw values to HttpResult, so the
 * caller must then call initStatus. initStatus reads the inherited content string, fills
 * userstatus, logincode, failMsg and _rc, and reports the outcome through
 * UserMethod.setLoginError. It handles three response shapes: a usableAccounts array, a single
 * userInfo object, or neither, which counts as a failure.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpResult;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.log.YBTLog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import org.json.JSONArray;
import org.json.JSONObject;

public class XXT_PreLoginByCmccssoTokenResult extends HttpResult {

	public String XXT_ID;
	public String XXT_TICKET;

	public String _rc;

	/**
	 * Filled only by initStatus, which appends to it and never clears it.
	 */
	public List<UserStatus> userstatus = new ArrayList<UserStatus>();

	public enum LoginCode {
		LOGIN_FAIL, //
		LOGIN_ONE, // 只有一个角色返回 1
		LOGIN_MANY, // 有多个角色返回 2
		LOGIN_NOUSER; // 没有此用户
	};

	/**
	 * Stays null until initStatus runs; after that every path sets it, including the catch block.
	 */
	public LoginCode logincode;

	/**
	 * 登录失败时才有。
	 */
	public class LoginFail {
		public int code;
		public String remindMsg;
	}

	/**
	 * Set on each path that ends in LOGIN_FAIL, always with code -1.
	 */
	public LoginFail failMsg;

	public XXT_PreLoginByCmccssoTokenResult(int statusCode, Object data,
			int code, String content) {
		super(statusCode, data, code, content);
	}

	public class UserStatus implements Serializable {
		private static final long serialVersionUID = 1L;
		public int jxlxUserType;
		public String info;
		public String nickname;
		public boolean ybtFlag; // true 优蓓通类型
		public String username;
		public int webId;
		public int userType;
	}

	/**
	 * 解析多角色状态
	 * 
	 * @param headers
	 */
	public void initStatus(Headers headers) {
		String content = this.content;
		YBTLog.d("initStatus", content);

		try {
			JSONObject allJson = new JSONObject(content);

			// Every field except _rc is read from this nested object; a missing key throws and
			// ends in the catch block as LOGIN_FAIL with the message "error".
			JSONObject json = allJson.getJSONObject("jsonResult");

			json.getInt("loginResult.code");

			// The server's message becomes the failure text unless a more specific message
			// replaces it below.
			String remindMsg = json.getString("loginResult.remindMsg");

			JSONObject jsonResult = new JSONObject(content);
			_rc = jsonResult.getString("_rc");

			if (json.has("usableAccounts")) {
				JSONArray array = json.getJSONArray("usableAccounts");
				for (int i = 0; i < array.length(); i++) {
					JSONObject obj = array.getJSONObject(i);
					UserStatus userstatus = new UserStatus();
					userstatus.webId = obj.getInt("webId");
					userstatus.info = obj.getString("info");
					userstatus.jxlxUserType = obj.getInt("jxlxUserType");
					userstatus.nickname = obj.getString("nickname");
					userstatus.ybtFlag = obj.getBoolean("ybtFlag");
					// The username is read from the enclosing object, not from the account entry,
					// so every listed account gets the same one.
					userstatus.username = json.getString("username");

					// 只保留类型为 0 或 2 且属于优蓓通的账号
					if (((userstatus.jxlxUserType == 0) || (userstatus.jxlxUserType == 2))
							&& userstatus.ybtFlag) {
						this.userstatus.add(userstatus);
					}
				}
				// Any surviving account gives LOGIN_MANY, even a single one; e.g. three flagged
				// entries with types 0, 1 and 2 keep two.
				if (this.userstatus.size() >= 1) {
					logincode = LoginCode.LOGIN_MANY;
					UserMethod.setLoginError(false);
				} else {
					logincode = LoginCode.LOGIN_FAIL;
					failMsg = new LoginFail();
					failMsg.code = -1;
					// Accounts came back but none passed the filter, so the server message is
					// replaced; an empty array keeps the server message.
					if (array.length() > 0) {
						remindMsg = "您不是优蓓通用户";
					}
					failMsg.remindMsg = remindMsg;
					UserMethod.setLoginError(true);
				}
			} else if (json.has("userInfo")) {
				UserStatus userstatus = new UserStatus();
				JSONObject obj = json.getJSONObject("userInfo");
				// In this shape ybtFlag comes from the outer object, and the inner field names
				// differ from the array case (jxlxInfo, nickName).
				userstatus.ybtFlag = json.getBoolean("ybtFlag");
				userstatus.webId = obj.getInt("webId");
				userstatus.info = obj.getString("jxlxInfo");
				userstatus.jxlxUserType = obj.getInt("jxlxUserType");
				userstatus.nickname = obj.getString("nickName");
				userstatus.username = json.getString("username");
				if ((userstatus.jxlxUserType == 0)
						|| (userstatus.jxlxUserType == 2)) {
					this.userstatus.add(userstatus);
					logincode = LoginCode.LOGIN_ONE;
				} else {
					logincode = LoginCode.LOGIN_NOUSER;
				}
				// Checked after the type test, so a false flag overrides both LOGIN_ONE and
				// LOGIN_NOUSER, though the account may already be in the list.
				if (!userstatus.ybtFlag) {
					logincode = LoginCode.LOGIN_FAIL;
					failMsg = new LoginFail();
					failMsg.code = -1;
					failMsg.remindMsg = "您不是优蓓通用户";
					UserMethod.setLoginError(true);
				} else {
					UserMethod.setLoginError(false);
				}

			} else {
				failMsg = new LoginFail();
				failMsg.code = -1;
				failMsg.remindMsg = remindMsg;
				logincode = LoginCode.LOGIN_FAIL;
				UserMethod.setLoginError(true);
			}

		} catch (Exception e) {
			// This path leaves UserMethod's login-error flag as it was.
			failMsg = new LoginFail();
			failMsg.code = -1;
			failMsg.remindMsg = "error";
			logincode = LoginCode.LOGIN_FAIL;
		}

	}
}
