/*
 * Describes a SQLite table keyed by an integer ID, with text LAST_ID, ACCOUNT_ID, TYPE and PARAM
 * columns. On upgrade it first runs its create statement, which IF NOT EXISTS turns into a no-op
 * when the table exists, and then defers to Table's own upgrade.
 */
package cn.dortanor.ybt.ui.chat.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class ChatProgressTable extends Table{
	public static String T_NAME="ChatProgressTable";
	 public static String ID="ID";
	 public static String LAST_ID="LAST_ID";
	 public static String ACCOUNT_ID="ACCOUNT_ID";
	 public static String TYPE="TYPE";
	 public static String PARAM="PARAM";
	 public ChatProgressTable(Context ctx) {
		super(ctx);
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}
	
	@Override
	public String[] getColumns() {
		
		return new String[] { ID,LAST_ID,ACCOUNT_ID,TYPE,PARAM};
	}
	@Override
	public String getCreateSql() {
		String sql="create table IF NOT EXISTS "+T_NAME+"("+ ID+" integer primary key, "+ LAST_ID+" text,"+ ACCOUNT_ID+" text,"+ TYPE+" text,"+ PARAM+" text )";
		return sql;
	}
	
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		db.execSQL(getCreateSql());
		super.upgradeTable(db);
	}
}
