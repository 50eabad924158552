/*
 * Defines the SQLite schema for a comment table keyed by message, group and parent ids:
 * getCreateSql builds the full statement, getColumns returns the same thirteen names in the same
 * order, and upgradeTable brings an existing database up to that schema before handing over to the
 * base class.
 */
package cn.dortanor.common.service.classzone.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.db.Table;

/**  
* @ClassName:   Classzone_MsgCommentary_Table
* @Description: 留言评论表
*/
public class Classzone_MsgCommentary_Table extends Table {
	public static String T_NAME = "Classzone_MsgCommentary_Table";

	public static String ID = "id";
	public static String MSGID = "msgId";
	public static String QID = "qid";
	public static String PARENTID = "parentId";
	public static String CONTENT = "content";
	public static String CREATEDATE = "createdate";
	public static String CREATORID = "creatorId";
	public static String JXLXUSERID = "jxlxUserId";
	public static String JXLXUSERTYPE = "jxlxUserType";
	public static String PERSONNAME = "personName";
	public static String TOCREATORID = "toCreatorId";
	public static String TOPERSONNAME = "toPersonName";
	public static String LOCALID = "localId";

	public Classzone_MsgCommentary_Table() {
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + "(" + ID + " integer,"
				+ MSGID + " integer," + QID + " integer," + PARENTID
				+ " integer," + CONTENT + " text," + CREATEDATE + " text,"
				+ CREATORID + " integer," + JXLXUSERID + " integer,"
				+ JXLXUSERTYPE + " integer," + PERSONNAME + " text,"
				+ TOCREATORID + " integer," + TOPERSONNAME + " text,"
				+ LOCALID + " integer)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { ID, MSGID, QID, PARENTID, CONTENT, CREATEDATE,
				CREATORID, JXLXUSERID, JXLXUSERTYPE, PERSONNAME, TOCREATORID,
				TOPERSONNAME, LOCALID };
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// This statement has no localId, so a new database and an old one both end up with the
		// twelve other columns before the localId check below.
		db.execSQL("create table IF NOT EXISTS " + T_NAME + "(" + ID
				+ " integer," + MSGID + " integer," + QID + " integer,"
				+ PARENTID + " integer," + CONTENT + " text," + CREATEDATE
				+ " text," + CREATORID + " integer," + JXLXUSERID + " integer,"
				+ JXLXUSERTYPE + " integer," + PERSONNAME + " text,"
				+ TOCREATORID + " integer," + TOPERSONNAME + " text)");

		// The query is used only for its column names, and getColumnIndex gives -1 for a name the
		// table lacks, even when the table has no rows.
		Cursor userCursor = db.query(getTableName(), null, null, null, null,
				null, null);
		int index = userCursor.getColumnIndex(LOCALID);
		if (index < 0) {
			// The guard is needed because ALTER TABLE ADD COLUMN fails on a column that already
			// exists, so a table made by getCreateSql skips this branch.
			String sql = "ALTER TABLE " + T_NAME + " ADD COLUMN " + LOCALID
					+ " text  DEFAULT 0";
			db.execSQL(sql);
		}

		userCursor.close();

		super.upgradeTable(db);
	}

}
