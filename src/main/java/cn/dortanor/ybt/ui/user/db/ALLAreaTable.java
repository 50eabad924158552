/*
 * Defines the local area table for the shared Table base: its name, five text columns, its create
 * statement and its column list.
 */
package cn.dortanor.ybt.ui.user.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class ALLAreaTable extends Table {

	public static String T_NAME = "ALLAreaTable";

	public static String AREA_NAME = "area_name";

	public static String _ID = "id";

	public static String ISLEAF = "isleaf";
	public static String AREALEVEL = "arealevel";
	public static String PARENTAREAID = "parentareaid";

	public ALLAreaTable(Context context) {
		super(context);
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + "(" + _ID + " text,"
				+ AREA_NAME + " text," + 
				ISLEAF + " text,"+AREALEVEL + " text," + 
				PARENTAREAID + " text)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {

		return new String[] { _ID, AREA_NAME,ISLEAF,AREALEVEL,PARENTAREAID };
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// Repeats getCreateSql, so a new column must be added in both places and in getColumns. IF
		// NOT EXISTS makes this a no-op on an existing table and never alters its columns.
		String s = "create table IF NOT EXISTS " + T_NAME + "(" + _ID + " text,"
				+ AREA_NAME + " text,"+ISLEAF + " text,"+AREALEVEL + " text,"+ PARENTAREAID + " text)";
		db.execSQL(s);
		super.upgradeTable(db);
	}

}
