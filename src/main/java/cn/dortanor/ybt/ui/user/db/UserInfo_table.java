/*
 * Defines the USER_INFO table for the shared Table base: six columns, with ACCOUNT_ID, USER_TYPE
 * and IS_CHECK declared integer and MOBILE, WEB_ID and PASSWORD declared text.
 */
package cn.dortanor.ybt.ui.user.db;

import android.content.Context;

import cn.dortanor.ybt.db.Table;

public class UserInfo_table extends Table {
	public static String T_NAME = "USER_INFO";
	public static String MOBILE = "MOBILE";
	public static String ACCOUNT_ID = "ACCOUNT_ID";
	public static String PWD = "PASSWORD";
	public static String IS_CHECK = "IS_CHECK";
	public static String WEB_ID = "WEB_ID";
	public static String USER_TYPE = "USER_TYPE";

	public UserInfo_table(Context context) {
		super(context);
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + "(" + MOBILE
				+ " text," + ACCOUNT_ID + " integer," + WEB_ID + " text,"
				+ PWD + " text," + USER_TYPE + " integer," + IS_CHECK
				+ " integer )";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		// Lists the same columns as the create statement, so a column added there must also be
		// added here.
		return new String[] { MOBILE, ACCOUNT_ID, WEB_ID, PWD, USER_TYPE,
				IS_CHECK };
	}

}
