/*
 * Describes the SQLite table of message attachments, each row holding message and group ids, file
 * type, name, size, URL and video fields. getCreateSql and getColumns share one column order,
 * while upgradeTable creates the table if absent, adds whichever of four columns it lacks, then
 * calls the base class.
 */
package cn.dortanor.ybt.ui.classzone.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

/**  
* @ClassName:   Classzone_MsgMessageFile_Table
* @Description: 附件表
*/
public class Classzone_MsgMessageFile_Table extends Table {
	public static String T_NAME = "Classzone_MsgMessageFile_Table";

	public static String MSGID = "msgId";
	public static String QID = "qid";
	public static String FILETYPE = "FileType";
	public static String FILENAME = "FileName";
	public static String FILESIZE = "FileSize";
	public static String FILEURL = "FileUrl";
	public static String LOC = "loc";
	public static String FILEID = "FileId";
	public static String FileParam = "FileParam";
	public static String VIDEO_THUMB_URL = "VideoThumbUrl";
	public static String VIDEO_MD5 = "videoMD5";

	public Classzone_MsgMessageFile_Table(Context mContext) {
		super(mContext);
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + "(" + FILEID + " text,"
				+ MSGID + " integer," + LOC + " integer," + QID + " integer,"
				+ FILETYPE + " integer," + FILENAME + " text," + FILESIZE
				+ " text," + FileParam + " text," + VIDEO_THUMB_URL + " text,"
				+ VIDEO_MD5 + " text," + FILEURL + " text" + ")";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { FILEID, MSGID, LOC, QID, FILETYPE, FILENAME,
				FILESIZE, FileParam, VIDEO_THUMB_URL, VIDEO_MD5, FILEURL };
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {

		db.execSQL("create table IF NOT EXISTS " + T_NAME + "(" + FILEID
				+ " text," + MSGID + " integer," + LOC + " integer," + QID
				+ " integer," + FILETYPE + " integer," + FILENAME + " text,"
				+ FILESIZE + " text," + FileParam + " text," + VIDEO_THUMB_URL
				+ " text," + VIDEO_MD5 + " text," + FILEURL + " text" + ")");

		// One cursor serves all four checks because its column set is fixed when queried and each
		// check looks for a different name, so the ALTER statements in between do not change the
		// outcome.
		Cursor userCursor = db.query(getTableName(), null, null, null, null,
				null, null);
		int index = userCursor.getColumnIndex(FileParam);
		// Each guard avoids re-adding a present column, which would make ALTER TABLE fail. For
		// example, a table lacking only VideoThumbUrl and videoMD5 gets exactly those two.
		if (index < 0) {
			String sql = "ALTER TABLE " + T_NAME + " ADD COLUMN " + FileParam
					+ " text  ";
			db.execSQL(sql);
		}
		index = userCursor.getColumnIndex(VIDEO_THUMB_URL);
		if (index < 0) {
			String sql = "ALTER TABLE " + T_NAME + " ADD COLUMN "
					+ VIDEO_THUMB_URL + " text  ";
			db.execSQL(sql);
		}
		index = userCursor.getColumnIndex(VIDEO_MD5);
		if (index < 0) {
			String sql = "ALTER TABLE " + T_NAME + " ADD COLUMN " + VIDEO_MD5
					+ " text  ";
			db.execSQL(sql);
		}
		// ADD COLUMN appends at the end, so in a table upgraded here FileId can sit after FileUrl
		// even though getCreateSql puts it first, which means reads should go by name, not
		// position.
		index = userCursor.getColumnIndex(FILEID);
		if (index < 0) {
			String sql = "ALTER TABLE " + T_NAME + " ADD COLUMN " + FILEID
					+ " text  ";
			db.execSQL(sql);
		}
		userCursor.close();
		super.upgradeTable(db);
	}

}
