/*
 * Defines the local SQLite table of comments on class-zone messages: its column-name constants,
 * create statement, column list and upgrade step. getCreateSql and getColumns list the same
 * thirteen columns in the same order. upgradeTable builds the table without localId, then adds
 * that column only when a query shows it is missing, and finally hands on to the Table superclass.
 */
package cn.dortanor.ybt.classzone.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class Classzone_MsgCommentary_Table extends Table {

	/**
	 * Every statement below names the table through this field, and getTableName returns it.
	 */
	public static String T_NAME			= "Classzone_MsgCommentary_Table";
	public static String ID 			= "id";
	public static String MSGID			= "msgId";
	public static String QID			= "qid";
	public static String PARENTID		= "parentId";
	public static String CONTENT		= "content";
	public static String CREATEDATE		= "createdate";
	public static String CREATORID		= "creatorId";
	public static String JXLXUSERID		= "jxlxUserId";
	public static String JXLXUSERTYPE	= "jxlxUserType";
	public static String PERSONNAME		= "personName";
	public static String TOCREATORID	= "toCreatorId";
	public static String TOPERSONNAME	= "toPersonName";
	public static String LOCALID	    = "localId";


    public Classzone_MsgCommentary_Table(
            Context ctx) {
        super(ctx);
    }

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS "
				+ T_NAME + "("
				+ ID + " integer," 
				+ MSGID + " integer," 				
				+ QID + " integer,"
				+ PARENTID + " integer,"
				+ CONTENT + " text,"
				+ CREATEDATE + " text,"
				+ CREATORID + " integer," 
				+ JXLXUSERID + " integer," 
				+ JXLXUSERTYPE + " integer," 
				+ PERSONNAME + " text," 
				+ TOCREATORID + " integer," 
				+ TOPERSONNAME + " text," 
				+ LOCALID + " integer)";
	}
	@Override
	public String getTableName() {		
		return T_NAME;
	}
	@Override
	public String[] getColumns() {
		return new String[]{
				ID,
				MSGID,				
				QID,
				PARENTID,
				CONTENT,
				CREATEDATE,
				CREATORID,
				JXLXUSERID,
				JXLXUSERTYPE,
				PERSONNAME,
				TOCREATORID,
				TOPERSONNAME,
				LOCALID
		};
	}
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// Creates the table when it is absent, still without localId, so the query below always
		// has a table to read.
		String createsql = "create table IF NOT EXISTS "
			+ T_NAME + "("
			+ ID + " integer," 
			+ MSGID + " integer," 
			+ QID + " integer,"
			+ PARENTID + " integer,"
			+ CONTENT + " text,"
			+ CREATEDATE + " text,"
			+ CREATORID + " integer," 
			+ JXLXUSERID + " integer," 
			+ JXLXUSERTYPE + " integer," 
			+ PERSONNAME + " text," 
			+ TOCREATORID + " integer," 
			+ TOPERSONNAME + " text)";
		db.execSQL(createsql);
		
		// Selecting all columns yields a cursor whose column names reflect the current schema even
		// when the table has no rows. getColumnIndex returns -1 for a column that is absent.
		Cursor cur1 = db.query(getTableName(), null, null, null, null,null, null);
		int c1 = cur1.getColumnIndex(LOCALID);
		if (c1<0){
			// Adds localId with a default of 0, so rows already present read 0 rather than null.
			String sql = "ALTER TABLE "+ T_NAME + " ADD COLUMN "+ LOCALID +" text  DEFAULT 0";			
			db.execSQL(sql);			
		}
		cur1.close();		
		super.upgradeTable(db);
	}
	
}
