/*
 * Describes a table of sent notices, storing a message id and its content text.
 */
package cn.dortanor.ybt.db;

import android.content.Context;

public class SendNotice_Table extends Table {

	public static String T_NAME = "SendNotice_Table";
	public static String NOTIFY_MSG_ID = "notifyMsgId";
	public static String CONTENT = "msgcontent";

	public SendNotice_Table(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		// No key is declared, so several rows may share one notifyMsgId.
		String sql = "create table IF NOT EXISTS " + T_NAME+ "(" 
				+ NOTIFY_MSG_ID + " integer,"
				+ CONTENT + " text"+ ")";

		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { NOTIFY_MSG_ID,CONTENT};
	}

}
