/*
 * Holds the parsed login response body: a user token, base profile info, student lists, an account
 * id and flag strings, all as public fields under data. JxlxAccounts is a separate nested holder
 * for per-account ids, type and info.
 */
package cn.dortanor.ybt.login.bean;

import cn.dortanor.ybt.activity.me.bean.STU;
import cn.dortanor.ybt.base.BaseEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 登录返回的数据体
 */
public  class  LoginResponse_struct extends BaseEntity implements Serializable {

	public YBT_AppLoginResponse_struct_data data;


	public static class YBT_AppLoginResponse_struct_data {

		/**
		 * Pairs the user id with its session token.
		 */
		public UserToken userToken;
		public BaseInfo baseInfo;
		public ArrayList<STU> stulist;
		public ArrayList<XXTStu> xxtstulist;
		public String accountId;
		public String ishacmcc;
		public String isnewaccount;


	}
	
	/**
	 * Per-account record with organisation, user and web ids plus a type code and flag.
	 */
	public static class JxlxAccounts implements Serializable{
		public int jxlxUserId;
		public int jxlxOrgId;
		public int webId;
		public String formName;
		public boolean ybtFlag;
		public int jxlxUserType;
		public String info;

	}

	public static  class BaseInfo implements Serializable {
		public int accountId;
		public String nickName;
		public String imageUrl;
		public String accountName;
		public int sex;


	}
	public static class UserToken implements Serializable {
		public String userId;
		public String token;

	}

}
