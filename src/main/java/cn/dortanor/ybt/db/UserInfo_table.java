/*
 * Describes the locally stored login record: mobile number, account id, web id, password, user
 * type and a flag for whether the password has been checked.
 */
package cn.dortanor.ybt.db;

import android.content.Context;

public class UserInfo_table extends Table {

	public static String T_NAME = "USER_INFO";
	/**
	 * 用户手机账号
	 */
	public static String MOBILE = "MOBILE";
	/** 用户id */
	public static String ACCOUNT_ID = "ACCOUNT_ID";

	/** 云校通账号 */
	public static String WEB_ID = "WEB_ID";

	/** 密码 */
	public static String PWD = "PASSWORD";

	/** 验证登录密码是否正确 */
	public static String IS_CHECK = "IS_CHECK";

	/** 个人账号，机构账号 */
	public static String USER_TYPE = "USER_TYPE";

	public UserInfo_table(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		// No key is declared, so the table can hold more than one row; the PWD field maps to a
		// column named PASSWORD, stored as text.
		String sql = "create table IF NOT EXISTS " + T_NAME+ "(" 
				+ MOBILE + " text,"
				+ ACCOUNT_ID + " integer,"
				+ WEB_ID + " text,"
				+ PWD + " text,"
				+ USER_TYPE + " integer,"
				+ IS_CHECK + " integer"+ ")";

		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { MOBILE,ACCOUNT_ID,WEB_ID,PWD,USER_TYPE,IS_CHECK};
	}

}
