/*
 * Describes the table behind a second message list, which has the same columns as the main message
 * list except for the draft column. getCreateSql and getColumns are built from the public static
 * name fields. upgradeTable creates the table if it is absent, marks message types '9' and '10' as
 * shown, and adds the unread-count and member-count columns to tables made before those columns
 * existed. Each statement reads the static fields when it runs, so reassigning one, as
 * setMEMBERCOUNT does, renames that column in all later SQL.
 */
package cn.dortanor.ybt.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 公众号 消息列表
 *
 */
public class MpMainpageTable extends Table {
	public static String T_NAME = "MP_MAIN_PAGE";
	public static String ID = "ID";
	public static String MESSAGE_ID = "MESSAGE_ID";
	public static String MESSAGE_TYPE = "MESSAGE_TYPE";
	public static String MESSAGE_IMAGE = "MESSAGE_IMAGE";
	public static String MESSAGE_NAME = "MESSAGE_NAME";
	public static String MESSAGE_CONTENT = "MESSAGE_CONTENT";
	public static String MESSAGE_READABLE = "MESSAGE_READABLE";
	public static String MESSAGE_TIME = "MESSAGE_TIME";
	public static String MESSAGE_TOP = "MESSAGE_TOP";
	public static String MESSAGE_NOTICE = "MESSAGE_NOTICE";
	public static String MESSAGE_TOP_TIME = "MESSAGE_TOP_TIME";
	public static String MESSAGE_QUN_MANAGEID = "MANAGER_ID";
	public static String MESSAGE_QUN_FLAG = "MESSAGE_QUN_FLAG";
	public static String MEMBERCOUNT = "memberCount";//群成员 个数

	public static String MESSAGE_SHOW = "MESSAGE_SHOW";
	public static String MESSAGE_UNREAD_COUNT = "unread_count";

	public MpMainpageTable(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		// This layout must match the statement repeated in upgradeTable. With IF NOT EXISTS, a
		// table that is already present is left untouched, whatever columns it has.
		String sql = "create table IF NOT EXISTS "
				+ T_NAME
				+ "("
				+ ID
				+ "  integer primary key autoincrement,"
				+ MESSAGE_ID
				+ " text,"
				+ MESSAGE_TYPE
				+ " text,"
				+ MESSAGE_IMAGE
				+ " text,"
				+ MESSAGE_NAME
				+ " text,"
				+ MESSAGE_CONTENT
				+ " text,"
				+ MESSAGE_READABLE
				+ " text,"
				+ MESSAGE_TIME
				+ " text,"
				+ MESSAGE_TOP
				+ " text,"
				+ MESSAGE_NOTICE
				+ " text,"
				+ MESSAGE_QUN_MANAGEID
				+ " text,"
				+ MESSAGE_TOP_TIME
				+ " text,"
				+ MESSAGE_QUN_FLAG
				+ " text,"
				+ MEMBERCOUNT + " text,"
				+ MESSAGE_UNREAD_COUNT + " integer,"
				+ MESSAGE_SHOW + " integer)";
		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// Creating the table first lets the update and the column queries below run on a database
		// that never had this table. When the table exists, the statement does nothing and the
		// older layout is patched by the ALTERs instead. This text repeats getCreateSql, so a new
		// column has to be added in both places.
		String sqls = "create table IF NOT EXISTS "
				+ T_NAME
				+ "("
				+ ID
				+ "  integer primary key autoincrement,"
				+ MESSAGE_ID
				+ " text,"
				+ MESSAGE_TYPE
				+ " text,"
				+ MESSAGE_IMAGE
				+ " text,"
				+ MESSAGE_NAME
				+ " text,"
				+ MESSAGE_CONTENT
				+ " text,"
				+ MESSAGE_READABLE
				+ " text,"
				+ MESSAGE_TIME
				+ " text,"
				+ MESSAGE_TOP
				+ " text,"
				+ MESSAGE_NOTICE
				+ " text,"
				+ MESSAGE_QUN_MANAGEID
				+ " text,"
				+ MESSAGE_TOP_TIME
				+ " text,"
				+ MESSAGE_QUN_FLAG
				+ " text,"
				+ MEMBERCOUNT + " text,"
				+ MESSAGE_UNREAD_COUNT + " integer,"
				+ MESSAGE_SHOW + " integer)";
		db.execSQL(sqls);
		// The string concatenation yields in('9','10'), so only rows whose type is the string '9'
		// or '10' get a show flag of 1. Other rows keep their flag, and repeating the update
		// changes nothing.
		String sql3= "update " + T_NAME
				+ " set " + MESSAGE_SHOW + " = 1 where "
				+ MESSAGE_TYPE  + " in('9'" + "," + "'10')";
		db.execSQL(sql3);

		// The query is read only for its column metadata. getColumnIndex returns -1 for a missing
		// column, and only then is the column added, so running the upgrade again never tries to
		// add it twice.
		Cursor cur = db.query(getTableName(), null, null, null, null, null,
				null);
		int c = cur.getColumnIndex(MESSAGE_UNREAD_COUNT);
		if (c < 0) {
			final String sql = "ALTER TABLE " + T_NAME + " ADD COLUMN "
					+ MESSAGE_UNREAD_COUNT + " integer  DEFAULT 0";
			db.execSQL(sql);
		}
		cur.close();

		Cursor cur1 = db.query(getTableName(), null, null, null, null, null,
				null);
		int c1 = cur1.getColumnIndex(MEMBERCOUNT);
		if (c1 < 0) {
			// DEFAULT 0 gives every existing row a member count of 0.
			final String sql = "ALTER TABLE " + T_NAME + " ADD COLUMN "
					+ MEMBERCOUNT + " integer  DEFAULT 0";
			db.execSQL(sql);
		}
		// Each cursor is closed before the next query opens another, so at most one is open at a
		// time.
		cur1.close();

		// The inherited upgrade step is called only after this table's own steps have completed.
		super.upgradeTable(db);
	}

	@Override
	public String[] getColumns() {
		return new String[] { ID, MESSAGE_ID, MESSAGE_TYPE,
				MESSAGE_IMAGE, MESSAGE_NAME, MESSAGE_CONTENT, MESSAGE_READABLE,
				MESSAGE_TIME, MESSAGE_TOP, MESSAGE_NOTICE,MESSAGE_TOP_TIME,
				MESSAGE_QUN_MANAGEID, MESSAGE_QUN_FLAG, MEMBERCOUNT, MESSAGE_UNREAD_COUNT,MESSAGE_SHOW };
	}

	public static String getT_NAME() {
		return T_NAME;
	}

	public static String getID() {
		return ID;
	}

	public static String getMESSAGE_ID() {
		return MESSAGE_ID;
	}

	public static String getMESSAGE_TYPE() {
		return MESSAGE_TYPE;
	}

	public static String getMESSAGE_IMAGE() {
		return MESSAGE_IMAGE;
	}

	public static String getMESSAGE_NAME() {
		return MESSAGE_NAME;
	}

	public static String getMESSAGE_CONTENT() {
		return MESSAGE_CONTENT;
	}

	public static String getMESSAGE_READABLE() {
		return MESSAGE_READABLE;
	}

	public static String getMESSAGE_TIME() {
		return MESSAGE_TIME;
	}

	public static String getMESSAGE_TOP() {
		return MESSAGE_TOP;
	}

	public static String getMESSAGE_NOTICE() {
		return MESSAGE_NOTICE;
	}
	
	//是否显示在列表里
	public static String getMESSAGE_SHOW() {
		return MESSAGE_SHOW;
	}

	public static String getMESSAGE_TOP_TIME(){
		return MESSAGE_TOP_TIME;
	}

	public static String getMEMBERCOUNT(){
		return MEMBERCOUNT;
	}

	/**
	 * Changing the name affects SQL built afterwards, while existing tables keep the column under
	 * its old name.
	 */
	public static void setMEMBERCOUNT(String mEMBERCOUNT) {
		MEMBERCOUNT = mEMBERCOUNT;
	}
	
}
