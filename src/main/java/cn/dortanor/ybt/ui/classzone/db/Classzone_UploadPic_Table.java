/*
 * Describes a six-column SQLite table for picture upload records, with a path text column where
 * the picture table has creator_id; the class is marked deprecated. getCreateSql and upgradeTable
 * share the same create statement, and getColumns lists the names in that order.
 */
package cn.dortanor.ybt.ui.classzone.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

@Deprecated
public class Classzone_UploadPic_Table extends Table {

	/** 相册id */
	public static String ALBUMID = "album_id";
	/** 创建日期 */
	public static String  CREATEDATE = "createdate";
	/** 文件id */
	public static String FILEID = "file_id";
	
	public static String ID= "id";
	
	public static String Q_ID = "q_id";
	
	/** 文件路径 */
	public static String PATH = "path";
	
	public static String T_NAME = "Classzone_UploadPic_Table";
	public Classzone_UploadPic_Table(Context context) {
		super(context);
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + "("+ ID + " integer," + Q_ID + " integer,"
                    + ALBUMID + " integer,"+ CREATEDATE + " text,"+ PATH + " text,"
				    +FILEID + " integer)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[]{ID,Q_ID,ALBUMID,CREATEDATE,PATH,FILEID};
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// Creates the table only when it is missing; an existing table is not altered before the
		// base upgrade.
		db.execSQL("create table IF NOT EXISTS " + T_NAME + "("+ ID + " integer," + Q_ID + " integer,"
				+ ALBUMID + " integer,"+ CREATEDATE + " text,"+ PATH + " text,"
				+FILEID + " integer)");
		super.upgradeTable(db);
	}

}
