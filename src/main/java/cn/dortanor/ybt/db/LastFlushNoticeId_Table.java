/*
 * Defines LastFlushNoticeId_Table, which holds two integer notice ids, receiveId and sendId. It
 * has no primary key and does not override upgradeTable.
 */
package cn.dortanor.ybt.db;

import android.content.Context;

/**
 * 消息中心，最后一条通知的id
 */
public class LastFlushNoticeId_Table extends Table {

	public static String T_NAME = "LastFlushNoticeId_Table";
	public static String RECEIVE = "receiveId";
	public static String SEND = "sendId";

	public LastFlushNoticeId_Table(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		// Without a key column, nothing in the schema limits the table to one row.
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + RECEIVE + " integer,"+ SEND+" integer)";
		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { RECEIVE,SEND };
	}

}
