/*
 * Declares the SQLite table behind BasePictureDBUtils. It has an autoincrement integer ID plus
 * text columns for file id, path, timestamp, user id and state. The constants double as the column
 * names used in ContentValues and in cursor lookups.
 */
package cn.dortanor.ybt.activity.me.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

/**
 * 图片上传的离线表
 */
public class BasePictureTable extends Table {

	public BasePictureTable(Context context) {
		super(context);
	}

	/**
	 * 图片信息表
	 */
	public static String T_NAME = "BasePictureTable";

	public static String ID = "ID";// 本表id	
	public static String fileId = "fileId";// 文件id
	public static String filePath = "filePath";// 图片路径
	public static String timeStamp = "timeStamp";// 时间戳		
	public static String userId = "userId";// 用户id
	public static String state = "state";// 状态

	@Override
	public String getCreateSql() {
		// state is declared as text although the helpers write and read it as an int; SQLite's
		// type affinity stores the number as text, and getInt converts it back.
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + 
				ID + "  integer primary key autoincrement," +
				fileId + " text," +
				filePath + " text," + 
				timeStamp + " text," + 
				userId + " text," + 
				state + " text" + ")";

		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		String[] strings = new String[] { ID,fileId , filePath,timeStamp,userId,state,};
		return strings;
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + 
				ID + "  integer primary key autoincrement," +
				fileId + " text," +
				filePath + " text," + 
				timeStamp + " text," + 
				userId + " text," + 
				state + " text" + ")";
		// IF NOT EXISTS makes this statement do nothing on an existing table before the base-class
		// upgrade runs.
		db.execSQL(sql);
		super.upgradeTable(db);
	}
}
