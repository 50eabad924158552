/*
 * Defines the SQLite table that caches the meeting list. The column-name constants are used to
 * build both the create statement and the column array, so the table layout and the projection are
 * tied to the same names. getCreateSql and upgradeTable build the same statement. upgradeTable
 * runs it directly on the given database before handing off to the base class, and IF NOT EXISTS
 * makes that run do nothing when the table already exists.
 */
package cn.dortanor.ybt.activity.jzh.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class JzhListPageTable extends Table {

	public static final String BEGIN_OR_END_TIME = "BEGIN_OR_END_TIME";
	public static final String UNREAD_MESSAGE_COUNT = "UNREAD_MESSAGE_COUNT";
	public static final String MEETING_TYPE = "MEETING_TYPE";
	public static final String MANAGER_ACCOUNT_ID = "MANAGER_ACCOUNT_ID";
	public static final String MANAGER_NAME = "MANAGER_NAME";
	public static final String MANAGER_IMAGE_URL = "MANAGER_IMAGE_URL";
	public static final String MEETING_DESCRIPTION = "MEETING_DESCRIPTION";
	/**
	 * MEETING_ID becomes the autoincrement integer primary key, so a row inserted without it gets
	 * a new id from SQLite, and inserting an id that already exists breaks the key constraint.
	 */
	public static final String MEETING_ID = "MEETING_ID";
	public static final String MEETING_JOIN_COUNT = "MEETING_JOIN_COUNT";
	public static final String MEETING_MEMBER_COUNT = "MEETING_MEMBER_COUNT";
	public static final String MEETING_STATUS = "MEETING_STATUS";
	public static String T_NAME = "JZH_LIST_PAGE_TABLE";

	public JzhListPageTable(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		// The meeting id is the only integer key; type, manager fields, description and time are
		// text, while the unread, status, member and join counts are integers.
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + MEETING_ID
				+ "  integer primary key autoincrement," + MEETING_TYPE + " text," +
				MANAGER_ACCOUNT_ID + " text," +
				MANAGER_NAME + " text," +
				MANAGER_IMAGE_URL + " text," +
				MEETING_DESCRIPTION + " text," +
				BEGIN_OR_END_TIME + " text," +
				UNREAD_MESSAGE_COUNT + " integer," +
				MEETING_STATUS + " integer," +
				MEETING_MEMBER_COUNT + " integer," +
				MEETING_JOIN_COUNT + " integer)";
			
		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// This must stay identical to getCreateSql, or an upgraded database will differ from a
		// fresh one. Because of IF NOT EXISTS, an existing table is never altered, so a column
		// added here does not reach a table that is already there.
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + MEETING_ID
				+ "  integer primary key autoincrement," + MEETING_TYPE + " text," +
				MANAGER_ACCOUNT_ID + " text," +
				MANAGER_NAME + " text," +
				MANAGER_IMAGE_URL + " text," +
				MEETING_DESCRIPTION + " text," +
				BEGIN_OR_END_TIME + " text," +
				UNREAD_MESSAGE_COUNT + " integer," +
				MEETING_STATUS + " integer," +
				MEETING_MEMBER_COUNT + " integer," +
				MEETING_JOIN_COUNT + " integer)";
		db.execSQL(sql);
		super.upgradeTable(db);
	}

	@Override
	public String[] getColumns() {
		// The array lists all eleven columns in create order, so position 0 is MEETING_ID,
		// position 8 is MEETING_STATUS and position 10 is MEETING_JOIN_COUNT.
		String[] columns = { MEETING_ID, MEETING_TYPE, 
				MANAGER_ACCOUNT_ID , 
				MANAGER_NAME , 
				MANAGER_IMAGE_URL , 
				MEETING_DESCRIPTION , 
				BEGIN_OR_END_TIME, UNREAD_MESSAGE_COUNT , 
				MEETING_STATUS , 
				MEETING_MEMBER_COUNT , 
				MEETING_JOIN_COUNT };
		return columns;
	}

}
