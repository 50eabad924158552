/*
 * Defines the outbox table of unsent square messages with their state and upload progress. Its
 * upgrade step creates the table if it is absent, then adds the progress column to tables that
 * were created without it.
 */
package cn.dortanor.ybt.ui.square.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class SquareMsgOfflineTable extends Table{
	public static String T_NAME = "SquareMsgOfflineTable";//表名
	public static String MSGID = "msgId";
	public static String MSGTYPE = "msgType";
	public static String TOPICID = "topicId";
	public static String TOPICNAME = "topicName";
	public static String QID = "qid";
	public static String STATE = "state";
	public static String PROGRESS = "progress";
	public static String CONTENT = "content";
	
	public SquareMsgOfflineTable(Context context) {
		super(context);
	}
	
	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS "+T_NAME+"("
				+MSGID+" text,"
				+MSGTYPE+" text,"
				+TOPICID+" text,"
				+TOPICNAME+" text,"
				+QID+" text,"
				+STATE+" text,"
				+CONTENT+" text,"
				+PROGRESS+" integer)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[]{MSGID,MSGTYPE,TOPICID,TOPICNAME,QID,CONTENT,STATE,PROGRESS};
	}
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		db.execSQL(getCreateSql());
		// 旧表没有进度列时补上
		Cursor c = db.query(getTableName(), null, null, null, null, null, null);
		if( c.getColumnIndex( PROGRESS ) < 0 ){
			db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN "+ PROGRESS+ " integer ");
		}
		c.close();
		super.upgradeTable(db);
	}
}
