/*
 * Describes the shape of the login reply. data carries the account id, the new-account and
 * ishacmcc values as strings, two student lists, a userToken and a baseInfo profile. The nested
 * types are plain public-field holders with no logic.
 */
package cn.dortanor.ybt.ui.login.bean;

import cn.dortanor.ybt.base.BaseEntity;
import cn.dortanor.common.service.classzone.bean.STU;

import java.io.Serializable;
import java.util.ArrayList;

public class LoginResponse_struct extends BaseEntity implements Serializable{

	public YBT_AppLoginResponse_struct_data data;
	
	public static class YBT_AppLoginResponse_struct_data {
		public String isnewaccount;
		public String accountId;
		public String ishacmcc;
		public ArrayList<STU> stulist;
		public ArrayList<XXTStu> xxtstulist;
		public UserToken userToken;
		public BaseInfo baseInfo;
	}
	public static class UserToken implements Serializable{
		public String token;
		public String userId;
	}
	public static class BaseInfo implements Serializable{
		public int accountId;
		public String accountName;
		public int sex;
		public String imageUrl;
		public String nickName;
	}
	/**
	 * data does not reference this type. It groups one account's info, jxlxUserId, jxlxUserType,
	 * jxlxOrgId, webId, formName and ybtFlag.
	 */
	public static class JxlxAccounts implements Serializable{
		public String info;
		public int jxlxUserId;
		public int jxlxUserType;
		public int jxlxOrgId;
		public int webId;
		public String formName;
		public boolean ybtFlag;
	}
}
