/*
 * Describes the COMMON_CACHE_TABLE schema: an auto-numbered row holding an integer APIID, a text
 * APINAME and text CONTENT. The shared Table base uses it to create, name and list the table.
 */
package cn.dortanor.ybt.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class CommonCacheTable extends Table {

	public static String T_NAME = "COMMON_CACHE_TABLE";
	public static String ID = "ID";
	public static String APIID = "APIID";
	public static String APINAME = "APINAME";
	public static String CONTENT = "CONTENT";

	public CommonCacheTable(Context ctx) {
		super(ctx);
	}

	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + "(" + ID
				+ "  integer primary key autoincrement," + APIID + " integer,"
				+ APINAME + " text," + CONTENT + " text)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	/**
	 * Repeats the getCreateSql statement instead of calling it, so a schema edit must change both
	 * strings. IF NOT EXISTS leaves an existing table and its rows untouched before the base
	 * upgrade step runs.
	 */
	@Override
	public void upgradeTable(SQLiteDatabase db) {

		db.execSQL("create table IF NOT EXISTS " + T_NAME + "(" + ID
				+ "  integer primary key autoincrement," + APIID + " integer,"
				+ APINAME + " text," + CONTENT + " text)");

		super.upgradeTable(db);
	}

	@Override
	public String[] getColumns() {
		return new String[] { ID, APIID, APINAME, CONTENT };
	}


}
