/*
 * Defines the xxt_auth table, with text webId, create_time and auth columns, for use through the
 * Table helpers; it has no key, so the same webId can appear in several rows.
 */
package cn.dortanor.ybt.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class UserXXTAuthTable extends Table {
	public static String T_NAME = "xxt_auth";
	public static String WEBID = "webId";
	public static String TIME = "create_time";
	public static String AUTH = "auth";

	public UserXXTAuthTable(Context c) {
		super(c);
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + " (" + WEBID + " text," + TIME + " text," + AUTH + " text)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	/**
	 * The order matches the create statement and sets the column order of query cursors.
	 */
	@Override
	public String[] getColumns() {
		return new String[] {
				WEBID,
				TIME,
				AUTH
		};
	}

	/**
	 * Re-runs the create statement, which does nothing when the table already exists, so stored
	 * rows survive an upgrade.
	 */
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		db.execSQL("create table IF NOT EXISTS " + T_NAME + " (" + WEBID + " text," + TIME + " text," + AUTH + " text)");
		super.upgradeTable(db);
	}
}
