/*
 * Describes a SQLite table keyed by an integer ID, with text ACCOUNT_ID, CONTENT, UPDATE_TIME and
 * PARAM columns. upgradeTable runs the create statement before Table's own upgrade, so the table
 * exists afterwards even where it was missing. IF NOT EXISTS leaves an existing table untouched.
 */
package cn.dortanor.ybt.ui.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class Chat_GH_Menu_table extends Table{
	public static String T_NAME="Chat_GH_Menu_table";
	 public static String ID="ID";
	 public static String ACCOUNT_ID="ACCOUNT_ID";
	 public static String CONTENT="CONTENT";
	 public static String UPDATE_TIME="UPDATE_TIME";
	 public static String PARAM="PARAM";
	 public Chat_GH_Menu_table(Context ctx) {
		super(ctx);
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}
	
	@Override
	public String[] getColumns() {
		
		return new String[] { ID,ACCOUNT_ID,CONTENT,UPDATE_TIME,PARAM};
	}
	@Override
	public String getCreateSql() {
		String sql="create table IF NOT EXISTS "+T_NAME+"("+ ID+" integer primary key, "+ ACCOUNT_ID+" text,"+ CONTENT+" text,"+ UPDATE_TIME+" text,"+ PARAM+" text )";
		return sql;
	}
	
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		db.execSQL(getCreateSql());
		super.upgradeTable(db);
	}
}
