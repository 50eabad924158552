/*
 * Describes a table that stores, per friend account id, whether reminders are enabled.
 */
package cn.dortanor.ybt.db;

import android.content.Context;

public class Reminder_table extends Table {

	public static String T_NAME = "ReminderTable";
	/**
	 * ID
	 */
	public static String ID = "id";
	/** 好友ID */
	public static String ACCOUNT_ID = "account_id";

	/** 是否提醒 */
	public static String REMINDER = "reminder";

	public Reminder_table(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		// In SQLite an integer primary key is an alias for the row id, so an insert without an id
		// gets the next free one.
		String sql = "create table IF NOT EXISTS " + T_NAME + " (" + ID
				+ " integer primary key, " + ACCOUNT_ID + " integer,"
				+ REMINDER + " integer)";
		return sql;
	}
	
	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { ID, ACCOUNT_ID, REMINDER};
	}

}
