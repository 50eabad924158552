/*
 * Schema for ANNOUNCE_LIST: one row per SMS_ID, the integer primary key, holding the sender,
 * content, an integer type and an integer creation time.
 */
package cn.dortanor.ybt.db;

import android.content.Context;

public class Announce_table extends Table {
	public static String T_NAME="ANNOUNCE_LIST";
	public static String ID = "SMS_ID";
	/**
	 * The value SEND_id is mixed case. SQLite compares column names without regard to case, so it
	 * still names a single column.
	 */
	public static String SRC_ID = "SEND_id";
	public static String SRC_NAME = "SEND_NAME";
	public static String CONTENT = "CONTENT";

	public static String TYPE = "TYPE";
	public static String DATE="CREATE_TIME";

	public Announce_table(Context context) {
		super(context);
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + "(" + ID + " integer primary key, "
				+ SRC_ID + " integer," + SRC_NAME + " text,"
				+ CONTENT + " text," + TYPE + " integer,"
				+ DATE + " integer )";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { ID, SRC_ID,SRC_NAME,CONTENT,TYPE,DATE};
	}
}
