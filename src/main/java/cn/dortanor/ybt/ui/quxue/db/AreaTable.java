/*
 * Describes the AREA_PAGE SQLite table to the shared Table base class: its column names as public
 * static strings and its create statement. Its upgrade step creates the table only when it is
 * absent, then hands over to the base upgrade.
 */
package cn.dortanor.ybt.ui.quxue.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class AreaTable extends Table{

	public static String T_NAME = "AREA_PAGE";
	
	public static String ID = "_id";
	
	public static String AREA_CODE = "area_code";
	
	public static String AREA_NAME = "area_name";
	
	public static String PROVINCE = "province";
	
	
	public AreaTable(Context context) {
		super(context);
	}

	@Override
	public String getCreateSql() {
		StringBuilder sb = new StringBuilder();
		sb.append("create table IF NOT EXISTS ");
		sb.append(T_NAME);
		sb.append("(");
		// _id is an autoincrement key; AreaDbUtils leaves it out of its inserts, so SQLite assigns
		// a fresh id to each row.
		sb.append(ID + "  integer primary key autoincrement,");
		sb.append(AREA_CODE + " text,");
		sb.append(AREA_NAME + " text,");
		sb.append(PROVINCE + " integer");
		sb.append(")");
		return sb.toString();
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}
	@Override
	public String[] getColumns() {
		return new String[] { ID,
				AREA_CODE,
				AREA_NAME,
				PROVINCE };
	}
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// Builds the same schema as getCreateSql; IF NOT EXISTS leaves an existing table and its
		// rows untouched.
		String create = "create table IF NOT EXISTS " + T_NAME + "(" + ID
				+ "  integer primary key autoincrement," + "" + AREA_CODE
				+ " text," + "" + AREA_NAME + " text," + PROVINCE + " integer" + ")";
		db.execSQL(create);
		super.upgradeTable(db);
	}

}
