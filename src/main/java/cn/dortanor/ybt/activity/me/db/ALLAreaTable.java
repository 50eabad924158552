/*
 * Defines the SQLite table that caches area records: each row holds an id, a name, a leaf flag, a
 * level and a parent area id, all stored as text. MeDbUtil uses the column-name constants below to
 * write and read rows. The Table base class is given the create SQL, the table name and the column
 * list through the overridden methods.
 */
package cn.dortanor.ybt.activity.me.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class ALLAreaTable extends Table {

	public ALLAreaTable(Context context) {
		super(context);
	}

	/**
	 * 地区信息表
	 */
	public static String T_NAME = "ALLAreaTable";

	public static String _ID = "id";
	public static String AREA_NAME = "area_name";
	public static String ISLEAF = "isleaf";
	public static String AREALEVEL = "arealevel";
	public static String PARENTAREAID = "parentareaid";

	@Override
	public String getCreateSql() {
		// No primary key or unique constraint is declared, so inserting the same area twice leaves
		// two identical rows.
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + 
				_ID + " text," +
				AREA_NAME + " text," +
				ISLEAF + " text," + 
				AREALEVEL + " text," + 
				PARENTAREAID+ " text)";

		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		String[] strings = new String[] { _ID, AREA_NAME, ISLEAF, AREALEVEL, PARENTAREAID };
		return strings;
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// The create statement is repeated here; IF NOT EXISTS makes it do nothing when the table
		// is already present, and the base class upgrade then runs.
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + 
				_ID + " text," +
				AREA_NAME + " text," +
				ISLEAF + " text," + 
				AREALEVEL + " text," + 
				PARENTAREAID+ " text)";
		db.execSQL(sql);
		super.upgradeTable(db);
	}
}
