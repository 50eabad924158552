/*
 * Describes the SQLite table of message approvals, holding message, group, creator and user ids
 * with a date and person name. getCreateSql builds the statement, and getColumns returns its eight
 * names in the same order.
 */
package cn.dortanor.ybt.ui.classzone.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class Classzone_MsgApproval_Table extends Table {
	public static String T_NAME = "Classzone_MsgApproval_Table";

	public static String ID = "id";
	public static String MSGID = "msgId";
	public static String QID = "qid";
	public static String CREATEDATE = "createdate";
	public static String CREATORID = "creatorId";
	public static String JXLXUSERID = "jxlxUserId";
	public static String JXLXUSERTYPE = "jxlxUserType";
	public static String PERSONNAME = "personName";

	public Classzone_MsgApproval_Table(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + "(" + ID + " integer,"
				+ MSGID + " integer," + QID + " integer," + CREATEDATE
				+ " text," + CREATORID + " integer," + JXLXUSERID + " integer,"
				+ JXLXUSERTYPE + " integer," + PERSONNAME + " text" + ")";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		// This list must stay in step with getCreateSql, which lists the same eight columns in
		// this order.
		return new String[] { ID, MSGID, QID, CREATEDATE, CREATORID,
				JXLXUSERID, JXLXUSERTYPE, PERSONNAME };
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// This repeats getCreateSql so a missing table is created, while an existing one keeps its
		// columns because no ALTER step follows.
		db.execSQL("create table IF NOT EXISTS " + T_NAME + "(" + ID
				+ " integer," + MSGID + " integer," + QID + " integer,"
				+ CREATEDATE + " text," + CREATORID + " integer," + JXLXUSERID
				+ " integer," + JXLXUSERTYPE + " integer," + PERSONNAME
				+ " text" + ")");

		super.upgradeTable(db);
	}

}
