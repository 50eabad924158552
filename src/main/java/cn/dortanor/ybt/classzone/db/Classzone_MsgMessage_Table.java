/*
 * Defines the local SQLite table that stores class-zone messages: msgId, qid, content, author
 * fields, view, zan and comment counts, message type, shared content, topic and week_rank.
 * getCreateSql and getColumns list the same sixteen columns in the same order. upgradeTable
 * creates the table if absent, then uses a single cursor to add each of topicId, topicName and
 * week_rank that an older table lacks, and finally calls the superclass upgrade.
 */
package cn.dortanor.ybt.classzone.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class Classzone_MsgMessage_Table extends Table{
	/**
	 * 消息存储表
	 */
	public static String T_NAME 	= "Classzone_MsgMessage_Table";
	
	public static String MSGID		= "msgId";
	public static String QID		= "qid";
	public static String CONTENT	= "content";
	public static String CREATEDATE	= "createdate";
	public static String CREATORID	= "creatorId";
	public static String JXLXUSERID	= "jxlxUserId";
	public static String JXLXUSERTYPE	= "jxlxUserType";
	public static String PERSONNAME	= "personName";
	public static String VIEWNUM	= "viewNum";
	public static String ZANNUM		= "zanNum";
	public static String COMMENTNUM	= "commentNum";
	public static String MSGTYPE	= "msgtype";
	public static String SHARECONTENT	= "sharecontent";
	public static String TOPICID	= "topicId";
	public static String TOPICNAME	= "topicName";
	public static String WEEK_RANK	= "week_rank";
	
    public Classzone_MsgMessage_Table(
            Context ctx) {
        super(ctx);
    }
	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS "
				+ T_NAME + "("
				+ MSGID + " integer,"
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
				+ TOPICNAME + " text,"
				+ WEEK_RANK + " text)";
	}
	@Override
	public String getTableName() {
		
		return T_NAME;
	}
	@Override
	public String[] getColumns() {
		return new String[]{
				MSGID,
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
				TOPICNAME,
				WEEK_RANK
		};
	}
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		String createsql = "create table IF NOT EXISTS "
				+ T_NAME + "("
				+ MSGID + " integer,"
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
				+ TOPICNAME + " text,"
				+ WEEK_RANK + " text)";
		// Creating first keeps the query below from failing on a missing table. A table made here
		// already has all three later columns, so no ALTER follows.
		db.execSQL(createsql);
		
		// The cursor's column names come from the schema and are fixed when the query runs. They
		// are therefore available even with zero rows, and they stay valid for all three checks
		// because each check looks for a different column.
		Cursor cur1 = db.query(getTableName(), null, null, null, null,null, null);
		int c1 = cur1.getColumnIndex(TOPICID);
		if (c1<0){
			String sql = "ALTER TABLE "+ T_NAME + " ADD COLUMN "+ TOPICID +" text ";			
			db.execSQL(sql);			
		}
		
		int c2 = cur1.getColumnIndex(TOPICNAME);
		if (c2<0){
			String sql = "ALTER TABLE "+ T_NAME + " ADD COLUMN "+ TOPICNAME +" text ";			
			db.execSQL(sql);			
		}

		int c3 = cur1.getColumnIndex(WEEK_RANK);
		if (c3<0){
			// The added columns carry no default, so rows already present read null for them.
			String sql = "ALTER TABLE "+ T_NAME + " ADD COLUMN "+ WEEK_RANK +" text ";			
			db.execSQL(sql);			
		}
		
		cur1.close();
		
		super.upgradeTable(db);

	}
	
}
