/*
 * Defines the local SQLite table of class-zone posts published offline. Each row carries a
 * temporary id alongside msgId, content, author fields, view, zan and comment counts, message
 * type, shared content and topic. getCreateSql and getColumns list the same sixteen columns in the
 * same order. upgradeTable makes sure the table exists, adds topicId and topicName when an older
 * table lacks them, and ends with the superclass upgrade.
 */
package cn.dortanor.ybt.classzone.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class Classzone_MsgMessage_Offline_Table extends Table{
	/**
	 * 离线发布表
	 */
	public static String T_NAME 	= "Classzone_MsgMessage_Offline_Table";
	
	public static String MSGID			= "msgId";
	public static String TEMPID			= "tempid";//临时MSGID
	public static String QID			= "qid";
	public static String CONTENT		= "content";
	public static String CREATEDATE		= "createdate";
	public static String CREATORID		= "creatorId";
	public static String JXLXUSERID		= "jxlxUserId";
	public static String JXLXUSERTYPE	= "jxlxUserType";
	public static String PERSONNAME		= "personName";
	public static String VIEWNUM		= "viewNum";
	public static String ZANNUM			= "zanNum";
	public static String COMMENTNUM		= "commentNum";
	public static String MSGTYPE		= "msgtype";
	public static String SHARECONTENT	= "sharecontent";
	public static String TOPICID		= "topicId";
	public static String TOPICNAME		= "topicName";

    public Classzone_MsgMessage_Offline_Table(Context ctx) {
        super(ctx);
    }
	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS "
				+ T_NAME + "("
				+ MSGID + " integer,"
				+ TEMPID + " text," 
				+ QID + " integer,"
				+ CONTENT + " text," 
				+ CREATEDATE + " text," 
				+ CREATORID + " integer," 
				+ JXLXUSERID + " integer," 
				+ JXLXUSERTYPE + " integer," 
				+ PERSONNAME + " text,"
				+ VIEWNUM + " integer,"
				+ ZANNUM + " integer,"
				+ COMMENTNUM + " integer,"
				+ MSGTYPE + " text,"
				+ SHARECONTENT + " text,"
				+ TOPICID + " text,"
				+ TOPICNAME + " text)";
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
				QID,
				CONTENT,
				CREATEDATE,
				CREATORID,
				JXLXUSERID,
				JXLXUSERTYPE,
				PERSONNAME,
				VIEWNUM,
				ZANNUM,
				COMMENTNUM,
				MSGTYPE,
				SHARECONTENT,
				TOPICID,
				TOPICNAME
		};
	}
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		String createsql = "create table IF NOT EXISTS "
				+ T_NAME + "("
				+ MSGID + " integer,"
				+ TEMPID + " text," 
				+ QID + " integer,"
				+ CONTENT + " text," 
				+ CREATEDATE + " text," 
				+ CREATORID + " integer," 
				+ JXLXUSERID + " integer," 
				+ JXLXUSERTYPE + " integer," 
				+ PERSONNAME + " text,"
				+ VIEWNUM + " integer,"
				+ ZANNUM + " integer,"
				+ COMMENTNUM + " integer,"
				+ MSGTYPE + " text,"
				+ SHARECONTENT + " text,"
				+ TOPICID + " text,"
				+ TOPICNAME + " text)";
		// Because the create runs first, the queries below always have a table to read. On a fresh
		// database both topic columns already exist, so neither ALTER runs.
		db.execSQL(createsql);
		
		// Querying every column of the table, even an empty one, exposes its current column names.
		// getColumnIndex returns -1 for a column that is absent.
		Cursor cur1 = db.query(getTableName(), null, null, null, null,null, null);
		int c1 = cur1.getColumnIndex(TOPICID);
		if (c1<0){
			String sql = "ALTER TABLE "+ T_NAME + " ADD COLUMN "+ TOPICID +" text ";			
			db.execSQL(sql);			
		}
		// Each check opens its own cursor and closes it before the next, so only one cursor is
		// open at a time.
		cur1.close();
		
		Cursor cur2 = db.query(getTableName(), null, null, null, null,null, null);
		int c2 = cur2.getColumnIndex(TOPICNAME);
		if (c2<0){
			String sql = "ALTER TABLE "+ T_NAME + " ADD COLUMN "+ TOPICNAME +" text ";			
			db.execSQL(sql);			
		}
		cur2.close();		
		
		// Runs only after both topic columns are in place.
		super.upgradeTable(db);

	}
	
	

}
