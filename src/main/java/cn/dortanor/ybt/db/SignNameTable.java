/*
 * Defines the xxt_signName table, with text create_time and content columns, for access through
 * the Table helpers.
 */
package cn.dortanor.ybt.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.log.YBTLog;

public class SignNameTable extends Table {
	public static String T_NAME = "xxt_signName";
	public static String TIME = "create_time";
	public static String CONTENT = "content";

	public SignNameTable(Context c) {
		super(c);
	}

	@Override
	public String getCreateSql() {
		// Logs the create statement under tag ybt before returning it.
		String sql =  "create table IF NOT EXISTS " + T_NAME + " (" + TIME + " text," + CONTENT + " text)";
		YBTLog.i("ybt", sql);
		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] {
				TIME,
				CONTENT 
		};
	}

	/**
	 * Re-runs the create statement; IF NOT EXISTS makes it do nothing when the table is already
	 * present, so existing rows survive an upgrade.
	 */
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		db.execSQL("create table IF NOT EXISTS " + T_NAME + " (" + TIME + " text," + CONTENT + " text)");
		super.upgradeTable(db);
	}
}
