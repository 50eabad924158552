/*
 * Defines the local SQLite table of files attached to class-zone messages held offline, carrying
 * both msgId and a temporary id. getCreateSql and getColumns cover the same nine columns in the
 * same order. upgradeTable first ensures the table exists, then adds FileId when an older table
 * lacks it, and finally calls the superclass upgrade.
 */
package cn.dortanor.ybt.classzone.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class Classzone_MsgMessageFile_OfflineTable extends Table {

	public static String T_NAME			= "Classzone_MsgMessageFile_OfflineTable";
	public static String MSGID 			= "msgId";
	public static String TEMPID 		= "tempid";//临时MSGID
	public static String LOC 			= "loc";
	public static String QID	 		= "qid";
	public static String FILETYPE		= "FileType";
	public static String FILENAME	 	= "FileName";
	public static String FILESIZE	 	= "FileSize";
	public static String FILEURL	 	= "FileUrl";
	public static String FILEID             = "FileId";

    public Classzone_MsgMessageFile_OfflineTable(
            Context ctx) {
        super(ctx);
    }

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS "
				+ T_NAME + "("
				+ MSGID + " integer," 
				+ TEMPID + " text,"
				+ LOC + " integer,"
				+ QID + " integer," 
				+ FILETYPE + " integer," 
				+ FILENAME + " text," 
				+ FILESIZE + " text," 
				+ FILEURL + " text," 
				+ FILEID + " text)";
	}
	
	@Override
	public String getTableName() {
		
		return T_NAME;
	}
	@Override
	public String[] getColumns() {
		return new String[]{
				MSGID,
				TEMPID,
				LOC,
				QID,
				FILETYPE,
				FILENAME,
				FILESIZE,
				FILEURL,
				FILEID
		};
	}
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		String createsql = "create table IF NOT EXISTS "
				+ T_NAME + "("
				+ MSGID + " integer," 
				+ TEMPID + " text,"
				+ LOC + " integer,"
				+ QID + " integer," 
				+ FILETYPE + " integer," 
				+ FILENAME + " text," 
				+ FILESIZE + " text," 
				+ FILEURL + " text," 
				+ FILEID + " text)";
		// Running the create first means a fresh database gets every column at once, so the check
		// below finds FileId already present.
		db.execSQL(createsql);
			
		// The cursor reports the table's current column names even with zero rows. A result of -1
		// from getColumnIndex means FileId is missing.
		Cursor cur = db.query(getTableName(), null, null, null, null,null, null);
		int c = cur.getColumnIndex(FILEID);
		if(c<0){
			String sql = "ALTER TABLE "+ T_NAME + " ADD COLUMN "+FILEID+" text ";			
			db.execSQL(sql);
		}
		cur.close();
		
		super.upgradeTable(db);

	}
	
}
