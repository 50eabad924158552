/*
 * Describes a two-column SQLite table of an integer notice id and its text content, supplying
 * name, create statement and columns to Table; NoticeUtil.clearSendNotice deletes all of its rows.
 */
package cn.dortanor.ybt.ui.notice.db;

import android.content.Context;

import cn.dortanor.ybt.db.Table;

public class SendNotice_Table extends Table{

	public static String T_NAME = "SendNotice_Table";
	public static String NOTIFY_MSG_ID = "notifyMsgId";//公告表编号
	public static String CONTENT = "msgcontent";//公告内容
	
	
	public SendNotice_Table(Context context) {
		super(context);
	}

	@Override
	public String getCreateSql() {
		// IF NOT EXISTS keeps repeated creation calls harmless once the table is present.
		return "create table IF NOT EXISTS " + T_NAME +
                "(" + NOTIFY_MSG_ID + " integer," + CONTENT + " text)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[]{NOTIFY_MSG_ID, CONTENT};
	}

}
