/*
 * Keeps a single integer MEETING_ID column with no key or unique constraint. Recording the same
 * meeting twice therefore stores two rows, and a presence check by meeting id still finds it.
 */
package cn.dortanor.ybt.activity.jzh.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

/**
 * 记录已签到的会议
 */
public class JzhSignInLogTable extends Table {
	public static String T_NAME = "JZH_SIGN_IN_LOG";
	
	public static String MEETING_ID = "MEETING_ID";
	public JzhSignInLogTable(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		String sql = "create table IF NOT EXISTS " + T_NAME + "("+
		MEETING_ID + 
		" integer)";
		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { MEETING_ID
				};
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		String sql = "create table IF NOT EXISTS " + T_NAME + "("+
		MEETING_ID + 
		" integer)";
		// IF NOT EXISTS makes this create only a missing table, and it leaves existing sign-in
		// rows untouched before the base class upgrade runs.
		db.execSQL(sql);
		super.upgradeTable(db);
	}
}
