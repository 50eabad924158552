/*
 * Defines Chat_GH_Menu_table, which caches per-account menu content for the chat screen with an
 * update time and a reserved PARAM. upgradeTable runs the same create-if-missing statement before
 * the base upgrade, so the table exists after an upgrade.
 */
package cn.dortanor.ybt.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 聊天界面公号菜单的缓存
 */
public class Chat_GH_Menu_table extends Table{
	public static String T_NAME = "Chat_GH_Menu_table";
    public static String ID = "ID";//主键
    public static String ACCOUNT_ID = "ACCOUNT_ID";//账号
    public static String CONTENT = "CONTENT";//内容
    public static String UPDATE_TIME = "UPDATE_TIME";//更新时间
    public static String PARAM = "PARAM";//预留字段

	public Chat_GH_Menu_table(Context ctx) {
		super(ctx);
	}


	@Override
	public String getCreateSql() {
		// ID is an integer primary key without autoincrement; all other columns are text,
		// UPDATE_TIME included.
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" 
				+ ID + " integer primary key, " 
				+ ACCOUNT_ID + " text,"
				+ CONTENT + " text,"
				+ UPDATE_TIME + " text,"
				+ PARAM + " text )";	
		return sql;
	}


	@Override
	public String getTableName() {
		return T_NAME;
	}


	@Override
	public String[] getColumns() {
		return new String[] { ID, ACCOUNT_ID, CONTENT, UPDATE_TIME, PARAM };
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// Copy of getCreateSql; IF NOT EXISTS makes it a no-op on an existing table.
		String sql ="create table IF NOT EXISTS " + T_NAME + "(" 
				+ ID + " integer primary key, " 
				+ ACCOUNT_ID + " text,"
				+ CONTENT + " text,"
				+ UPDATE_TIME + " text,"
				+ PARAM + " text )";	
		db.execSQL(sql);
		super.upgradeTable(db);
	}
	

}
