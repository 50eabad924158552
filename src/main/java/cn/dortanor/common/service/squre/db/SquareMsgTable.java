/*
 * Defines the cache table for fetched topic messages. Each row holds a topicId, the whole message
 * as JSON in content, and the uri it was fetched under. SquareDbUtil filters on uri, or on uri and
 * topicId, and never queries content directly.
 */
package cn.dortanor.common.service.squre.db;

import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.db.Table;

public class SquareMsgTable extends Table{
	// 本地表数据库结构
	public static String T_NAME = "SquareMsgTable_db";
	public static String URI = "uri";
	public static String TOPICID = "topicId";
	public static String CONTENT = "content";

	
	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + "(" + TOPICID + " text,"
				+ CONTENT + " text," + URI + " text)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		String[] columns = { TOPICID, CONTENT, URI};
		return columns;
	}
	
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// Creates the table only if missing, then lets the base class finish the upgrade; existing
		// rows are kept.
		db.execSQL("create table IF NOT EXISTS " + T_NAME + "(" + TOPICID + " text,"
				+ CONTENT + " text," + URI + " text)");
		super.upgradeTable(db);
	}
}
