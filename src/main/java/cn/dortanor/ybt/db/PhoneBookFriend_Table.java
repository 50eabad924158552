/*
 * Describes a table of user rows holding an account id, nickname, image url and group id as text,
 * with sex and version as integers. getCreateSql and getColumns list the same six columns from the
 * shared static names. No primary key or unique rule is declared, so the table does not stop
 * duplicate account rows.
 */
package cn.dortanor.ybt.db;

import android.content.Context;

/**
 * 密信用户
 * 
 * 
 */
public class PhoneBookFriend_Table extends Table {
	public static String T_NAME = "Friend_Table";
	public static String ACCOUNT = "accountid";
	public static String NICKNAME = "nickname";
	public static String IMAGURL = "imageurl";
	public static String VERSION = "version";
	public static String GROUPID = "groupid";
	public static String SEX = "sex";

	public PhoneBookFriend_Table(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + ACCOUNT
				+ " text," + NICKNAME + " text," + IMAGURL + " text," + GROUPID
				+ " text," + SEX + " integer," + VERSION + " integer)";
		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { ACCOUNT, NICKNAME, IMAGURL, GROUPID, SEX, VERSION };
	}

}
