/*
 * Parses a group-member reply into QunMemberResultStruct and offers a lookup of the group
 * manager's account id. Parsing runs in the constructor. If Gson throws, datas is left as a holder
 * with resultCode -1, a JSON-failure message and an empty member list. getManagerId scans
 * memberDatas for the first entry whose isManager is "1" and caches that account id in managerId
 * for later calls. Both nested structs implement Serializable.
 */
package cn.dortanor.ybt.activity.qunchat;

import cn.evrovik.framework.net.HttpResult;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class YBT_GetQunMemberResult extends HttpResult {
	public QunMemberResultStruct datas;

	/**
	 * Cache filled by getManagerId; a value that is null, empty or "0" counts as not yet known.
	 */
	public String managerId;
	public YBT_GetQunMemberResult(int statuscode, Object tag, int returncode, String content) {
		super(statuscode, tag, returncode, content);

		try {
			Gson gson = new Gson();
			datas = gson.fromJson(content, QunMemberResultStruct.class);
		} catch (Exception e) {

			datas = new QunMemberResultStruct();
			datas.resultCode = -1;
			datas.resultMsg = "JSON解析失败";
		}

	}

	public String getManagerId() {
		   // Example: with members [A with isManager "0", B with isManager "1"], the first call
		   // returns B's accountId and stores it, and later calls return it at once. If no entry
		   // has "1", the method returns "0" and caches nothing, so each later call scans the list
		   // again.
		   if (managerId == null || managerId.length()<=0 || managerId.equals("0")) {
			   for (int i = 0; i < datas.memberDatas.size(); i++) {
				   if ("1".equals(datas.memberDatas.get(i).isManager)){
					   managerId = datas.memberDatas.get(i).accountId;
					   return managerId;
				   }
			   }
		   }else{
			   return managerId;
		   }
		return "0";
	}
	public static class QunMemberResultStruct implements Serializable
	{
		/** 
	 * @fieldName: serialVersionUID
	 * @fieldType: long
	 */ 
	private static final long serialVersionUID = -1601885327858457573L;
		public String _rc;
		public  int resultCode;
		public String resultMsg;
		public List<memberstruct> memberDatas = new ArrayList<memberstruct>();
		public List<memberstruct> getMemberDatas() {
			return memberDatas;
		}
		
	}
	
	public static class memberstruct implements Serializable
	{
		/** 
	 * @fieldName: serialVersionUID
	 * @fieldType: long
	 */ 
	private static final long serialVersionUID = -1621731628507248478L;
		public  String accountId;
		public   String nickName;
		public String alias;
		public   String sex;
		public String imageUrl;
		public String isActivate;      // 1:正常激活用户    0:首次激活，未验证
		public String isManager;  // 1:群主   0:群成员
		public String state;
		public  String version;    // 表示经历了多少个版本

		public String user_type;

		/**
		 * Local selection flag that defaults to false; Gson sets it only if the reply contains a
		 * checked key.
		 */
		public boolean checked = false;

		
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
	
		public String getImageUrl()
		{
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
