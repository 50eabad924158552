/*
 * Describes a six-column SQLite table for picture records: id, q_id, album_id, createdate, file_id
 * and creator_id. getCreateSql and upgradeTable issue the same create statement, and getColumns
 * returns the names in that column order.
 */
package cn.dortanor.ybt.ui.classzone.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class Classzone_Pic_Table extends Table {

	/** 相册id */
	public static String ALBUMID = "album_id";
	/** 创建日期 */
	public static String  CREATEDATE = "createdate";
	/** 文件id */
	public static String FILEID = "file_id";
	
	public static String ID= "id";
	
	public static String Q_ID = "q_id";
	/** 创建人id */
	public static String CREATORID = "creator_id";
	
	/** 表名 */
	public static String T_NAME = "Classzone_Pic_Table";
	public Classzone_Pic_Table(Context context) {
		super(context);
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + "("+ ID + " integer," + Q_ID + " integer,"
                    + ALBUMID + " integer,"+ CREATEDATE + " text,"+ FILEID + " integer,"
				    +CREATORID + " integer)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[]{ID,Q_ID,ALBUMID,CREATEDATE,FILEID,CREATORID};
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// Only creates the table when it is absent; with no column checks, an existing table keeps
		// whatever columns it has before the base upgrade runs.
		db.execSQL("create table IF NOT EXISTS " + T_NAME + "("+ ID + " integer," + Q_ID + " integer,"
				+ ALBUMID + " integer,"+ CREATEDATE + " text,"+ FILEID + " integer,"
				+CREATORID + " integer)");
		super.upgradeTable(db);
	}

}
