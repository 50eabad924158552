/*
 * Defines the table of files attached to offline square posts, with five text columns. msgId links
 * each row to its post and path holds the local file location. The schema string appears in both
 * getCreateSql and upgradeTable, so a column change must be made in both and in getColumns.
 */
package cn.dortanor.common.service.squre.db;

import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.db.Table;

public class SquareMsgFileTable extends Table {
	/**
	 * SquareDbUtil reads these column-name constants when it builds ContentValues and reads
	 * cursors, so renaming one changes the stored column.
	 */
	public static String T_NAME = "SquareMsgFileTable_db";//文件
	public static String MSGID = "msgId";
	public static String FILEID = "fileId";
	public static String FILETYPE = "FileType";
	public static String FILEPARAM = "FileParam";
	public static String PATH = "path";
	 
	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + "(" + MSGID + " text,"
				+ FILEID + " text," + FILETYPE + " text," + FILEPARAM
				+ " text,"+ PATH
				+ " text)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		String[] columns = { MSGID, FILEID, FILETYPE, FILEPARAM,PATH };
		return columns;
	}
	
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// IF NOT EXISTS makes this step do nothing when the table is already there, so an upgrade
		// only adds a missing table and never alters existing columns. The base upgrade runs
		// afterwards.
		db.execSQL("create table IF NOT EXISTS " + T_NAME + "(" + MSGID + " text,"
				+ FILEID + " text," + FILETYPE + " text," + FILEPARAM
				+ " text,"+ PATH
				+ " text)");
		super.upgradeTable(db);
	}
}
