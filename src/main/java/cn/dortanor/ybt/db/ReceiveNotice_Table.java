/*
 * Describes the table of received notices: message id, sender id, a flag for showing a
 * feature-enable screen, the notice content and an organisation id. upgradeTable creates the table
 * if it is missing and then adds SHOW_KAITONG and ORG_ID to older tables that lack them.
 */
package cn.dortanor.ybt.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class ReceiveNotice_Table extends Table {

	public static String T_NAME = "ReceiveNotice_Table";
	/**
	 * 收到的消息id
	 */
	public static String NOTIFYMSGID = "notifyMsgId";
	/** 作者id */
	public static String SENDACCOUNTID = "sendAccountId";

	/** 是否显示 开通功能界面 */
	public static String SHOW_KAITONG = "show_kaitong";
	/** 通知的详细内容 */
	public static String NOTICE_CONTENT = "notice_content";
	
	public static String ORG_ID = "orgId";


	public ReceiveNotice_Table(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		// ORG_ID is the first column here, while the upgrade path appends it after the existing
		// columns, so column positions can differ between fresh and upgraded installs.
		String sql = "create table IF NOT EXISTS " + T_NAME+ "(" + ORG_ID
				+ " text,"+ NOTIFYMSGID + " integer,"+SENDACCOUNTID + " integer,"
				+SHOW_KAITONG +" integer,"
				+ NOTICE_CONTENT + " text" + ")";

		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		// Returns four names; ORG_ID is not among them.
		return new String[] { NOTIFYMSGID,SENDACCOUNTID,SHOW_KAITONG,NOTICE_CONTENT};
	}
	
	@Override
	public void upgradeTable(SQLiteDatabase db) {

		// Creating the table first lets the query below run even on a database that never had this
		// table; this statement lists SHOW_KAITONG before SENDACCOUNTID.
		String sql = "create table IF NOT EXISTS " + T_NAME+ "(" + ORG_ID
				+ " text,"+ NOTIFYMSGID + " integer,"+SHOW_KAITONG +" integer,"+SENDACCOUNTID + " integer,"+ NOTICE_CONTENT + " text" + ")";
		db.execSQL(sql);
		Cursor cur = db.query(getTableName(), null, null, null, null, null, null);
		int c = cur.getColumnIndex(SHOW_KAITONG);
		if (c < 0) {
			// Old rows get 0 for the flag through the default.
			String sql2 = "ALTER TABLE " + T_NAME + " ADD COLUMN "+SHOW_KAITONG+ " integer  DEFAULT 0";
			db.execSQL(sql2);
		}
		int c1 = cur.getColumnIndex(ORG_ID);
		if (c1 < 0) {
			// The column is added with no declared type, which SQLite accepts; existing rows hold
			// null for it.
			String sql2 = "ALTER TABLE " + T_NAME + " ADD COLUMN "+ORG_ID;
			db.execSQL(sql2);
		}
		cur.close();
		super.upgradeTable(db);

	}

}
