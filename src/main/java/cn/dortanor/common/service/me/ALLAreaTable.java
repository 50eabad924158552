/*
 * Defines the area table that MeDbUtil fills and queries: the name constants, the create statement
 * and the column list for the Table base class. Every column is text and there is no primary key,
 * so identical rows can be stored more than once.
 */
package cn.dortanor.common.service.me;

import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.db.Table;

public class ALLAreaTable extends Table {
	public static String T_NAME = "ALLAreaTable_db";
	public static String _ID = "id";
	public static String AREA_NAME = "area_name";
	public static String ISLEAF = "isleaf";
	public static String AREALEVEL = "arealevel";
	public static String PARENTAREAID = "parentareaid";

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + "("
				+ _ID + " text,"
				+ AREA_NAME + " text,"
				+ ISLEAF + " text,"
				+ AREALEVEL + " text,"
				+ PARENTAREAID + " text)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] {_ID, AREA_NAME, ISLEAF, AREALEVEL, PARENTAREAID};
	}
	
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// IF NOT EXISTS keeps an existing table and its rows during an upgrade.
		db.execSQL("create table IF NOT EXISTS " + T_NAME + "("
				+ _ID + " text,"
				+ AREA_NAME + " text,"
				+ ISLEAF + " text,"
				+ AREALEVEL + " text,"
				+ PARENTAREAID + " text)");
		super.upgradeTable(db);
	}
}
