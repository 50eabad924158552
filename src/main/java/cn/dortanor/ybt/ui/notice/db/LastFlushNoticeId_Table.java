/*
 * Describes a two-column SQLite table of integer receive and send notice ids, giving the Table
 * base class its name, create statement and column list; NoticeUtil.clearReceiveNoticeId empties
 * it by this table name.
 */
package cn.dortanor.ybt.ui.notice.db;

import android.content.Context;

import cn.dortanor.ybt.db.Table;

/**
 * 公告刷新通知ID
 */
public class LastFlushNoticeId_Table extends Table {

    public static String T_NAME = "LastFlushNoticeId_Table";
    public static String RECEIVE = "receiveId";//接收公告ID
    public static String SEND = "sendId";//发送公告id
        
   public LastFlushNoticeId_Table(Context context) {
		super(context);
	
	}

	@Override
	public String getCreateSql() {
		// IF NOT EXISTS lets the statement run on every open without failing once the table
		// exists.
		return "create table IF NOT EXISTS " + T_NAME +
                "(" + RECEIVE + " integer," + SEND + " integer)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[]{RECEIVE, SEND};
	}

}
