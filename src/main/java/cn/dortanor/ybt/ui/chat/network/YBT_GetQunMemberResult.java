/*
 * Parses a qun's member list with Gson into QunMemberResultStruct and offers getManagerId, which
 * finds the member flagged as manager and remembers that member's accountId in managerId. A thrown
 * parse error leaves an empty member list with resultCode -1 and a parse-failure message, so
 * getManagerId then returns "0".
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_GetQunMemberResult extends HttpResult {

	public QunMemberResultStruct datas;
	/**
	 * Cache for getManagerId. It is public, so a caller can preset it. Null, empty and "0" all
	 * count as not set.
	 */
	public String managerId;

	public YBT_GetQunMemberResult(int action, Object from, int resultNo, String content) {
		super(action, from, resultNo, content);

		try {
			Gson _g = new Gson();
			datas = _g.fromJson(content, QunMemberResultStruct.class);

		} catch (Exception e) {
			datas = new QunMemberResultStruct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}
	}

	/**
	 * Returns the cached id if it is set; otherwise it scans data in order and caches the first
	 * member whose isManager equals "1". Example: members with isManager "0" then "1" give the
	 * second member's accountId, and later calls skip the scan. When no member is a manager, it
	 * returns "0" without caching, so each call rescans the list.
	 */
	public String getManagerId() {
		if (null != managerId && managerId.length() > 0 && !managerId.equals("0")) {
			return managerId;
		}
		for (int i = 0; i < datas.data.size(); i++) {
			if (datas.data.get(i).isManager.equals("1")) {
				managerId = datas.data.get(i).accountId;
				return managerId;
			}
		}

		return "0";
	}

	public static class QunMemberResultStruct implements Serializable {
		private static final long serialVersionUID = -1601885327858457573L;
		public int resultCode;
		public String resultMsg;
		/**
		 * Starts as an empty list so that the fallback built on a parse error can be scanned
		 * without a null check.
		 */
		public List<memberstruct> data = new ArrayList<memberstruct>();

		public List<memberstruct> getData() {
			return data;
		}
	}

	public static class memberstruct implements Serializable {
		private static final long serialVersionUID = -1621731628507248478L;
		public String user_type;
		public boolean checked = false;
		public String state;
		public String isActivate;
		public String accountId;
		public String imageUrl;
		public String alias;
		public String nickName;
		public String isManager;
		public String sex;
		public String version;

		public void setIsActivate(String isActivate) {
			this.isActivate = isActivate;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public void setAccountId(String accountId) {
			this.accountId = accountId;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public void setNickName(String nickName) {
			this.nickName = nickName;
		}

		public void setIsManager(String isManager) {
			this.isManager = isManager;
		}

		public void setVersion(String version) {
			this.version = version;
		}

		public String getState() {
			return state;
		}

		public void setState(String state) {
			this.state = state;
		}

		public String getIsActivate() {
			return isActivate;
		}

		public String getSex() {
			return sex;
		}

		public String getAccountId() {
			return accountId;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public String getNickName() {

			return nickName;
		}

		public String getIsManager() {
			return isManager;
		}

		public String getVersion() {
			return version;
		}
	}
}
