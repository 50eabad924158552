/*
 * Defines a table of text KEY and VALUE pairs under an integer ID, giving the shared Table base
 * its create statement, name and columns.
 */
package cn.dortanor.ybt.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class SharePreTableTable extends Table {

	public static String T_NAME = "SharePreTableTable";
	public static String ID = "ID";
	public static String KEY = "KEY";
	public static String VALUE = "VALUE";

	public SharePreTableTable(Context ctx) {
		super(ctx);
	}

	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + " (" + ID
				+ " integer primary key, " + KEY + " text," + VALUE + " text)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { ID, KEY, VALUE };
	}

	/**
	 * Duplicates the getCreateSql string, so a column change must be made in both places. IF NOT
	 * EXISTS adds the table to older databases without touching existing rows.
	 */
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		db.execSQL("create table IF NOT EXISTS " + T_NAME + " (" + ID
				+ " integer primary key, " + KEY + " text," + VALUE + " text)");
		super.upgradeTable(db);
	}

}
