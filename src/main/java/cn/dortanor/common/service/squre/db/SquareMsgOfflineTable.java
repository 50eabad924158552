/*
 * Defines the table of square posts written while offline and waiting to be sent, one row per post
 * keyed by msgId. Every column is text except progress, which is an integer. getCreateSql and
 * upgradeTable carry the same schema string, so both must change together with getColumns.
 */
package cn.dortanor.common.service.squre.db;

import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.db.Table;

public class SquareMsgOfflineTable extends Table {
	// 本地表数据库结构
	public static String T_NAME = "SquareMsgOfflineTable_db";
	public static String MSGID = "msgId";
	public static String MSGTYPE = "msgType";
	public static String TOPICID = "topicId";
	public static String TOPICNAME = "topicName";
	public static String QID = "qid";
	public static String CONTENT = "content";
	public static String PROGRESS = "progress";
	public static String STATE = "state";

	
	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + "(" + MSGID + " text,"
				+ MSGTYPE + " text," + TOPICID + " text," + TOPICNAME + " text," + QID
				+ " text," + STATE + " text," + CONTENT + " text," + PROGRESS
				+ " integer)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		// Lists the same eight columns as the create statement, with content placed before state.
		String[] columns = { MSGID, MSGTYPE, TOPICID, TOPICNAME, QID, CONTENT, STATE,
				PROGRESS };
		return columns;
	}
	
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// Creates the table only when it is missing, leaving existing rows and columns as they
		// are, and then hands over to the base upgrade.
		db.execSQL("create table IF NOT EXISTS " + T_NAME + "(" + MSGID + " text,"
				+ MSGTYPE + " text," + TOPICID + " text," + TOPICNAME + " text," + QID
				+ " text," + STATE + " text," + CONTENT + " text," + PROGRESS
				+ " integer)");
		super.upgradeTable(db);
	}
}
