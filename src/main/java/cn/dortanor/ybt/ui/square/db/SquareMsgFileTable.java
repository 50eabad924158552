/*
 * Defines the SQLite table for files attached to outbox square messages, one row per file, linked
 * to its message by msgId; SquareDbUtil writes and reads these rows.
 */
package cn.dortanor.ybt.ui.square.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class SquareMsgFileTable extends Table{
	public static String T_NAME = "SquareMsgFileTable";//表名
	public static String MSGID = "msgId";
	public static String FILEID = "fileId";
	public static String FILETYPE = "FileType";
	public static String FILEPARAM = "FileParam";
	public static String PATH = "path";

	public SquareMsgFileTable(Context context) {
		super(context);
	}
	
	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS "+T_NAME+"("
				+MSGID+" text,"
				+FILEID+" text,"
				+FILETYPE+" text,"
				+FILEPARAM+" text,"
				+PATH+" text)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[]{MSGID,FILEID,FILETYPE,FILEPARAM,PATH};
	}
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// Rerunning the IF NOT EXISTS create leaves an existing table as it is and adds the table
		// where it is missing, before the base upgrade runs.
		db.execSQL(getCreateSql());
		super.upgradeTable(db);
	}
}
