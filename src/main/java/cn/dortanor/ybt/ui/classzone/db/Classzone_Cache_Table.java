/*
 * Describes a two-column SQLite table of text items and creation dates, with create, column-list
 * and upgrade methods that all use the same two names.
 */
package cn.dortanor.ybt.ui.classzone.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class Classzone_Cache_Table extends Table {
	public static String T_NAME = "Classzone_Cache_Table";
	
	public static String ITEM = "item";
	public static String CREATEDATE = "createdate";
	
	public Classzone_Cache_Table(Context mContext) {
		super(mContext);
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS "+T_NAME+"("+ITEM
				+" text,"+CREATEDATE
				+" text"+")";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[]{ITEM,CREATEDATE};
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// This creates the table only if it does not exist, and an existing table and its rows are
		// left as they are.
		db.execSQL("create table IF NOT EXISTS "+T_NAME+"("+ITEM
				+" text,"+CREATEDATE
				+" text"+")");
		
		super.upgradeTable(db);
	}

}
