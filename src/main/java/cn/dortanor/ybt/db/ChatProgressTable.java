/*
 * Defines ChatProgressTable, which stores a last ID per account and type plus a reserved PARAM
 * column. upgradeTable repeats the create-if-missing statement before the base upgrade.
 */
package cn.dortanor.ybt.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class ChatProgressTable extends Table{
	public static String T_NAME = "ChatProgressTable";
    public static String ID = "ID";//主键
    public static String LAST_ID = "LAST_ID";//最后一条的ID
    public static String ACCOUNT_ID = "ACCOUNT_ID";//账号
    public static String TYPE = "TYPE";//具体类型
    public static String PARAM = "PARAM";//预留字段

	public ChatProgressTable(Context ctx) {
		super(ctx);
	}


	@Override
	public String getCreateSql() {
		// ID is an integer primary key without autoincrement, so in SQLite it aliases the rowid
		// and can reuse the largest id after that row is deleted.
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" 
				+ ID + " integer primary key, " 
				+ LAST_ID + " text,"
				+ ACCOUNT_ID + " text,"
				+ TYPE + " text,"
				+ PARAM + " text )";	
		return sql;
	}


	@Override
	public String getTableName() {
		return T_NAME;
	}


	@Override
	public String[] getColumns() {
		return new String[] { ID, LAST_ID, ACCOUNT_ID, TYPE, PARAM };
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// Must stay identical to getCreateSql; IF NOT EXISTS leaves an existing table untouched.
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" 
				+ ID + " integer primary key, " 
				+ LAST_ID + " text,"
				+ ACCOUNT_ID + " text,"
				+ TYPE + " text,"
				+ PARAM + " text )";	
		db.execSQL(sql);
		super.upgradeTable(db);
	}

}
