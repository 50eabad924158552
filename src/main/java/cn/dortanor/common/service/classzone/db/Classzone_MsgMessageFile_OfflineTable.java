/*
 * Defines the SQLite table for attachments of queued messages and brings older copies of it up to
 * date. getCreateSql and getColumns describe the same nine columns, and upgradeTable creates the
 * table when absent, then appends FileId if an older table lacks it before running the base
 * upgrade.
 */
package cn.dortanor.common.service.classzone.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.db.Table;

/**
 * Attachments of queued messages, linked by tempid before a server msgId exists.
 */
public class Classzone_MsgMessageFile_OfflineTable extends Table {
	public static String T_NAME = "Classzone_MsgMessageFile_OfflineTable";

	public static String MSGID = "msgId";
	public static String TEMPID = "tempid";
	public static String LOC = "loc";
	public static String QID = "qid";
	public static String FILETYPE = "FileType";
	public static String FILENAME = "FileName";
	public static String FILESIZE = "FileSize";
	public static String FILEURL = "FileUrl";
	public static String FILEID = "FileId";

	public Classzone_MsgMessageFile_OfflineTable() {
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + "(" + MSGID
				+ " integer," + TEMPID + " text," + LOC + " integer," + QID
				+ " integer," + FILETYPE + " integer," + FILENAME + " text,"
				+ FILESIZE + " text," + FILEURL + " text," + FILEID
				+ " text)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		// Same nine names as the create SQL, so a new column must be added to both.
		return new String[] { MSGID, TEMPID, LOC, QID, FILETYPE, FILENAME,
				FILESIZE, FILEURL, FILEID };
	}

	/**
	 * Creates the table when absent, then checks only FileId.
	 */
	@Override
	public void upgradeTable(SQLiteDatabase db) {

		String createsql = "create table IF NOT EXISTS " + T_NAME + "("
				+ MSGID + " integer," + TEMPID + " text," + LOC + " integer,"
				+ QID + " integer," + FILETYPE + " integer," + FILENAME
				+ " text," + FILESIZE + " text," + FILEURL + " text,"
				+ FILEID + " text" + ")";
		db.execSQL(createsql);
		// The null projection returns every column, and only the cursor's column names are read,
		// not its rows.
		Cursor userCursor = db.query(getTableName(), null, null, null, null,
				null, null);
		// -1 means an older table without FileId. The column is appended once, and later runs skip
		// it.
		int index = userCursor.getColumnIndex(FILEID);
		if (index < 0) {
			// No default is given, so rows already present get null FileId.
			String sql = "ALTER TABLE " + T_NAME + " ADD COLUMN " + FILEID
					+ " text ";
			db.execSQL(sql);
		}
		// Closed before the base upgrade runs.
		userCursor.close();
		super.upgradeTable(db);
	}

}
