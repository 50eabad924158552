/*
 * Defines the local SQLite table of class-zone pictures, holding an id, qid, album id, creation
 * date, file id and creator id per row. getCreateSql and getColumns list the same six columns in
 * the same order. upgradeTable only creates the table when it is absent, adding no columns, before
 * calling the superclass upgrade.
 */
package cn.dortanor.ybt.classzone.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class Classzone_Pic_Table extends Table {

	public static String T_NAME			= "Classzone_Pic_Table";
	
	public static String ID 			= "id";
	public static String Q_ID 			= "q_id";
	public static String ALBUMID 		= "album_id";
	public static String CREATEDATE		= "createdate";
	public static String FILEID	 		= "file_id";
	public static String CREATORID		= "creator_id";

    public Classzone_Pic_Table(
            Context ctx) {
        super(ctx);
    }

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS "
				+ T_NAME + "("
				+ ID + " integer," 
				+ Q_ID + " integer," 
				+ ALBUMID + " integer,"
				+ CREATEDATE + " text," 
				+ FILEID + " integer," 
				+ CREATORID + " integer)";
	}
	@Override
	public String getTableName() {
		
		return T_NAME;
	}
	@Override
	public String[] getColumns() {
		return new String[]{
				ID,
				Q_ID,
				ALBUMID,
				CREATEDATE,
				FILEID,
				CREATORID
		};
	}
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		String createsql = "create table IF NOT EXISTS "
				+ T_NAME + "("
				+ ID + " integer," 
				+ Q_ID + " integer," 
				+ ALBUMID + " integer,"
				+ CREATEDATE + " text," 
				+ FILEID + " integer," 
				+ CREATORID + " integer)";
			
		// There are no column checks here, so a table that already exists keeps whatever columns
		// it has.
		db.execSQL(createsql);
		
		super.upgradeTable(db);

	}
	
}
