/*
 * Defines a table with one integer column, LAST_FLUSH_MEETING_ID, and no key. Nothing in the
 * schema limits it to a single row, so a lookup sees every value ever inserted unless rows are
 * cleared.
 */
package cn.dortanor.ybt.activity.jzh.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class LastFlushJzhMeetingId_Table extends Table {
	public static String T_NAME = "LastFlushJzhMeetingId_Table";
	
	public static String LAST_FLUSH_MEETING_ID = "LAST_FLUSH_MEETING_ID";
	public LastFlushJzhMeetingId_Table(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + "("+
		LAST_FLUSH_MEETING_ID + 
		" integer)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { LAST_FLUSH_MEETING_ID
				};
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// This matches getCreateSql. It creates the table only when it is absent, so stored ids
		// survive an upgrade.
		String sql = "create table IF NOT EXISTS " + T_NAME + "("+
				LAST_FLUSH_MEETING_ID + 
				" integer)";
		db.execSQL(sql);
		super.upgradeTable(db);
	}

}
