/*
 * Describes the SQLite table of offline messages with send state, selected album, progress and
 * related fields. upgradeTable creates the table if needed, adds the progress column to any table
 * that lacks it, then hands over to the base class.
 */
package cn.dortanor.ybt.ui.classzone.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class Classzone_Message_Offline_Table extends Table {
	public static String T_NAME = "Classzone_Message_Offline_Table";
	
	public static String ID = "id";
	public static String QID = "qid";
	public static String SENDSTATE = "sendstate";
	public static String SELECTEDALBUMID = "selectedAlbumId";
	public static String SMSCHECK = "smsCheck";
	public static String TEMPID = "tempid";
	public static String U_HEADPORTRAIT = "u_headportrait";
	public static String PROGRESS = "progress";
	
	public Classzone_Message_Offline_Table(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS "+T_NAME+"("+ID
				+" integer,"+QID
				+" integer,"+SENDSTATE
				+" integer,"+SELECTEDALBUMID
				+" integer,"+SMSCHECK
				+" text,"+TEMPID
				+" text,"+U_HEADPORTRAIT
				+" text,"+PROGRESS
				+" integer)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[]{ID,QID,SENDSTATE,SELECTEDALBUMID,SMSCHECK,TEMPID,U_HEADPORTRAIT,PROGRESS};
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		
		db.execSQL("create table IF NOT EXISTS "+T_NAME+"("+ID
				+" integer,"+QID
				+" integer,"+SENDSTATE
				+" integer,"+SELECTEDALBUMID
				+" integer,"+SMSCHECK
				+" text,"+TEMPID
				+" text,"+U_HEADPORTRAIT
				+" text,"+PROGRESS
				+" integer)");
		
		// The cursor is opened only to read the table's column names, and getColumnIndex gives -1
		// when progress is absent, even for an empty table.
		Cursor userCursor = db.query(getTableName(), null, null, null, null, null, null);
		int index = userCursor.getColumnIndex(PROGRESS);
		if (index < 0) {
			// The guard is needed because adding a column that already exists makes ALTER TABLE
			// fail, and rows already present get NULL progress.
			String sql = "ALTER TABLE "+T_NAME+" ADD COLUMN "+PROGRESS+" integer ";
			db.execSQL(sql);
		}
		userCursor.close();
		super.upgradeTable(db);
	}
	
	

}
