/*
 * Describes the table that relates units and organisations to groups. It is created from the
 * static column-name fields by getCreateSql and exposed by getColumns. The GROUP_* integers are
 * fixed codes 0 through 4, and TYPE is stored as an integer column. No key is declared, so
 * inserting the same unit twice stores two rows.
 */
package cn.dortanor.ybt.db;

import android.content.Context;

/**
 * 通讯录分组关系
 * 
 * 
 */
public class PhoneBookGroup_table extends Table {
	// 班群
	public static int GROUP_CLASS = 0;
	// 单位
	public static int GROUP_UNIT = 1;
	// 其他
	public static int GROUP_OTHER = 2;
	// 群
	public static int GROUP_QUN = 3;
	// 已兼课老师
	public static int GROUP_TEACHER = 4;

	public static String T_NAME = "PHONE_BOOK_GROUP";
	public static String UNIT_ID = "UNIT_ID";
	/**
	 * The field is UNIT_VERSION, but the stored column name is UNIT_VESION, so SQL should take the
	 * name from this field rather than typing it by hand.
	 */
	public static String UNIT_VERSION = "UNIT_VESION";
	public static String UNIT_NAME = "UNIT_NAME";
	public static String ORG_ID = "ORG_ID";
	public static String ORG_NAME = "ORG_NAME";
	public static String TYPE = "G_TYPE";
	public static String MANAGER_ID = "managerid";

	public PhoneBookGroup_table(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + UNIT_ID
				+ " text," + UNIT_NAME + " text," + UNIT_VERSION + " integer,"
				+ ORG_ID + " text," + ORG_NAME + " text," + MANAGER_ID
				+ " text," + TYPE + " integer)";
		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { UNIT_ID, UNIT_NAME, ORG_ID, ORG_NAME,
				UNIT_VERSION, MANAGER_ID, TYPE };
	}

}
