/*
 * Defines the local SQLite table of files attached to class-zone messages, one row per file. Each
 * row holds the file's type, name, size and URL, a parameter string, a video thumbnail URL and a
 * video MD5 field. getCreateSql and getColumns list the same eleven columns in the same order.
 * upgradeTable creates the table if absent, then checks four later-added columns from one cursor
 * and adds each that is missing, and finally calls the superclass upgrade.
 */
package cn.dortanor.ybt.classzone.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class Classzone_MsgMessageFile_Table extends Table {

	public static String T_NAME			= "Classzone_MsgMessageFile_Table";
	public static String MSGID 			= "msgId";
	public static String LOC 			= "loc";
	public static String QID	 		= "qid";
	public static String FILEID	 		= "FileId";
	public static String FILETYPE		= "FileType";
	public static String FILENAME	 	= "FileName";
	public static String FILESIZE	 	= "FileSize";
	public static String FILEURL	 	= "FileUrl";
	public static String FileParam	 	= "FileParam";
	public static String VIDEO_THUMB_URL= "VideoThumbUrl";
	public static String VIDEO_MD5  = "videoMD5";


    public Classzone_MsgMessageFile_Table(
            Context ctx) {
        super(ctx);
    }

	@Override
	public String getCreateSql() {
		String sql = "create table IF NOT EXISTS "
				+ T_NAME + "("
				+ FILEID + " text,"
				+ MSGID + " integer," 
				+ LOC + " integer,"
				+ QID + " integer," 
				+ FILETYPE + " integer," 
				+ FILENAME + " text," 
				+ FILESIZE + " text," 
				+ FileParam + " text,"
				+ VIDEO_THUMB_URL + " text,"
				+ VIDEO_MD5 + " text,"
				+ FILEURL + " text)";
		return sql;
	}
	
	@Override
	public String getTableName() {
		
		return T_NAME;
	}
	@Override
	public String[] getColumns() {
		return new String[]{
				FILEID,
				MSGID,
				LOC,
				QID,
				FILETYPE,
				FILENAME,
				FILESIZE,
				FileParam,
				VIDEO_THUMB_URL,
				VIDEO_MD5,
				FILEURL,
		};
	}
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		String createsql = "create table IF NOT EXISTS "
				+ T_NAME + "("
				+ FILEID + " text," 
				+ MSGID + " integer," 
				+ LOC + " integer,"
				+ QID + " integer," 
				+ FILETYPE + " integer," 
				+ FILENAME + " text," 
				+ FILESIZE + " text," 
				+ FileParam + " text,"
				+ VIDEO_THUMB_URL + " text,"
				+ VIDEO_MD5 + " text,"
				+ FILEURL + " text)";
		db.execSQL(createsql);
		
		// One cursor serves all four checks. Its column set is fixed when the query runs, which
		// does not matter here because each ALTER adds a column other than the ones still to be
		// checked.
		Cursor cur = db.query(getTableName(), null, null, null, null,null, null);
		int c = cur.getColumnIndex(FileParam);
		if(c<0){
			// ALTER TABLE appends the column after the existing ones, so on an upgraded database
			// the physical column order can differ from getCreateSql.
			String sql = "ALTER TABLE "+ T_NAME + " ADD COLUMN "+FileParam+" text  ";			
			db.execSQL(sql);
		}
		int c1 = cur.getColumnIndex(VIDEO_THUMB_URL);
		if(c1<0){
			String sql = "ALTER TABLE "+ T_NAME + " ADD COLUMN "+VIDEO_THUMB_URL+" text  ";			
			db.execSQL(sql);
		}
		int c2 = cur.getColumnIndex(VIDEO_MD5);
		if(c2<0){
			String sql = "ALTER TABLE "+ T_NAME + " ADD COLUMN "+VIDEO_MD5+" text  ";
			db.execSQL(sql);
		}
		int c3 = cur.getColumnIndex(FILEID);
		if(c3<0){
			String sql = "ALTER TABLE "+ T_NAME + " ADD COLUMN "+FILEID+" text  ";			
			db.execSQL(sql);
		}
		cur.close();
		
		super.upgradeTable(db);

	}
	
}
