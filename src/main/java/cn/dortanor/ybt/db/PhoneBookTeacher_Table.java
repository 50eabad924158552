/*
 * Describes the teacher table: group, teacher id, name, mobile, account id and face url as text,
 * plus an app-user flag and a version as integers. getCreateSql and getColumns are built from the
 * same static names, and the array lists them in create order. The mobile column is stored under
 * the name moible, so raw SQL must use that spelling or the MOBILE field.
 */
package cn.dortanor.ybt.db;

import android.content.Context;

/**
 * 老师表
 * 
 * 
 */
public class PhoneBookTeacher_Table extends Table {
	public static String T_NAME = "PHONE_BOOK_TEACHER";
	public static String GROUP_ID = "group_id";
	public static String TEACHER_ID = "teacher_id";
	public static String NAME = "name";
	public static String MOBILE = "moible";
	public static String ACCOUNT_ID = "account_id";
	public static String FACE_URL = "face_url";
	public static String VERSION = "version";
	public static String ISAPPUSER="app_user";

	public PhoneBookTeacher_Table(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + GROUP_ID
				+ " text," + TEACHER_ID + " text," + NAME + " text," + MOBILE
				+ " text," + ACCOUNT_ID + " text," + FACE_URL + " text,"+ISAPPUSER+" integer," + VERSION
				+ " integer)";
		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { GROUP_ID, TEACHER_ID, NAME, MOBILE, ACCOUNT_ID,
				FACE_URL,ISAPPUSER, VERSION };
	}

}
