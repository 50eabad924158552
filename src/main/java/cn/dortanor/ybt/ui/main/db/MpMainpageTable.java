/*
 * Defines the local SQLite table that stores one row per official-account conversation on the main
 * page. It has the same layout as the message main-page table, minus the draft column.
 * upgradeTable first makes sure the table exists, then marks rows as shown and adds any missing
 * columns before calling the parent upgrade. The column names are public static strings that
 * callers use to build their own SQL.
 */
package cn.dortanor.ybt.ui.main.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

/**
 * 公众号
 */
public class MpMainpageTable extends Table {

	/**
	 * Like the other names here, this is not final, so reassigning it changes the SQL that every
	 * later user builds.
	 */
	public static String T_NAME = "MP_MAIN_PAGE";

	/********************************************
	 * *** 数据库MP_MAIN_PAGE表的字段定义 ****
	 ********************************************/
	public static String ID = "ID";// 序号
	public static String MESSAGE_ID = "MESSAGE_ID";// 消息ID
	public static String MESSAGE_TYPE = "MESSAGE_TYPE";// 消息类别
	public static String MESSAGE_IMAGE = "MESSAGE_IMAGE";// 头像地址
	public static String MESSAGE_NAME = "MESSAGE_NAME";// 名字
	public static String MESSAGE_CONTENT = "MESSAGE_CONTENT";// 消息内容
	public static String MESSAGE_READABLE = "MESSAGE_READABLE";// 是否可读（针对接收FLAG有效）（1:是/0：否）
	public static String MESSAGE_TIME = "MESSAGE_TIME";// 消息时间
	public static String MESSAGE_TOP = "MESSAGE_TOP";// 消息是否置顶（1:是/0：否）
	public static String MESSAGE_NOTICE = "MESSAGE_NOTICE";// 消息是否关注（1:需要/0：不需要）
	public static String MESSAGE_TOP_TIME = "MESSAGE_TOP_TIME";// 消息置顶时间
	/**
	 * The field name differs from the stored column name, which is MANAGER_ID.
	 */
	public static String MESSAGE_QUN_MANAGEID = "MANAGER_ID";// 消息群管理员ID
	public static String MESSAGE_QUN_FLAG = "MESSAGE_QUN_FLAG";// 群消息标记
	/**
	 * The column is text in getCreateSql and integer DEFAULT 0 when added by upgradeTable, so its
	 * declared type depends on which path created it.
	 */
	public static String MEMBERCOUNT = "memberCount";// 群成员的数量
	/**
	 * Declared without a default in getCreateSql, so new rows that omit it store NULL, whereas a
	 * column added during upgrade defaults to 0.
	 */
	public static String MESSAGE_UNREAD_COUNT = "unread_count";// 未读消息的数量
	public static String MESSAGE_SHOW = "MESSAGE_SHOW";// 显示标记

	public MpMainpageTable(Context context) {
		super(context);
	}

	/**
	 * Lists 16 columns in the same order as the message main-page table, with no draft column.
	 */
	@Override
	public String getCreateSql() {
		StringBuffer BufferSql = new StringBuffer("create table IF NOT EXISTS ");
		BufferSql.append(T_NAME + "(");
		BufferSql.append(ID + "  integer primary key autoincrement,");
		BufferSql.append(MESSAGE_ID + " text,");
		BufferSql.append(MESSAGE_TYPE + " text,");
		BufferSql.append(MESSAGE_IMAGE + " text,");
		BufferSql.append(MESSAGE_NAME + " text,");
		BufferSql.append(MESSAGE_CONTENT + " text,");
		BufferSql.append(MESSAGE_READABLE + " text,");
		BufferSql.append(MESSAGE_TIME + " text,");
		BufferSql.append(MESSAGE_TOP + " text,");
		BufferSql.append(MESSAGE_NOTICE + " text,");
		BufferSql.append(MESSAGE_QUN_MANAGEID + " text,");
		BufferSql.append(MESSAGE_TOP_TIME + " text,");
		BufferSql.append(MESSAGE_QUN_FLAG + " text,");
		BufferSql.append(MEMBERCOUNT + " text,");
		BufferSql.append(MESSAGE_UNREAD_COUNT + " integer,");
		BufferSql.append(MESSAGE_SHOW + " integer)");
		return BufferSql.toString();
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	/**
	 * The CREATE statement below repeats the layout from getCreateSql, so a column added to one
	 * must also be added to the other, or upgraded and freshly built databases will differ.
	 */
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// 旧库中可能还没有此表，先建表
		db.execSQL("create table IF NOT EXISTS " + T_NAME + "(" + ID + "  integer primary key autoincrement,"
				+ MESSAGE_ID + " text," + MESSAGE_TYPE + " text,"
				+ MESSAGE_IMAGE + " text," + MESSAGE_NAME + " text,"
				+ MESSAGE_CONTENT + " text," + MESSAGE_READABLE + " text,"
				+ MESSAGE_TIME + " text," + MESSAGE_TOP + " text,"
				+ MESSAGE_NOTICE + " text," + MESSAGE_QUN_MANAGEID
				+ " text," + MESSAGE_TOP_TIME + " text,"
				+ MESSAGE_QUN_FLAG + " text," + MEMBERCOUNT + " text,"
				+ MESSAGE_UNREAD_COUNT + " integer,"
				+ MESSAGE_SHOW + " integer)");

		// Marks rows of type '9' and '10' as shown; this runs on every upgrade and touches no
		// other rows.
		db.execSQL("update " + T_NAME + " set " + MESSAGE_SHOW
				+ " = 1 where " + MESSAGE_TYPE + " in('9','10')");
		// Only the cursor's column names matter here; getColumnIndex gives -1 when unread_count is
		// absent, and the column is then added with default 0.
		Cursor c = db.query(getTableName(), null, null, null, null, null,
				null);
		// A table just created by the statement above already has this column, so the ALTER runs
		// only on a table that existed earlier without it.
		if (c.getColumnIndex(MESSAGE_UNREAD_COUNT) < 0) {
			db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN "
					+ MESSAGE_UNREAD_COUNT + " integer  DEFAULT 0");
		}
		c.close();
		Cursor c1 = db.query(getTableName(), null, null, null, null, null,
				null);
		// The same check for memberCount; for a table created during this call, getColumnIndex
		// finds it and no ALTER runs.
		if (c1.getColumnIndex(MEMBERCOUNT) < 0) {
			db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + MEMBERCOUNT
					+ " integer  DEFAULT 0");
		}
		c1.close();

		// Called last, after this table is known to exist and has the columns above.
		super.upgradeTable(db);
	}

	@Override
	public String[] getColumns() {
		// Top time comes before the manager id here, while getCreateSql puts it the other way
		// round, so positional readers must follow this array.
		String[] columns = { ID, MESSAGE_ID, MESSAGE_TYPE, MESSAGE_IMAGE,
				MESSAGE_NAME, MESSAGE_CONTENT, MESSAGE_READABLE, MESSAGE_TIME,
				MESSAGE_TOP, MESSAGE_NOTICE,MESSAGE_TOP_TIME,MESSAGE_QUN_MANAGEID,
				MESSAGE_QUN_FLAG,MEMBERCOUNT,MESSAGE_UNREAD_COUNT,MESSAGE_SHOW};
		return columns;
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

	public static String getMESSAGE_SHOW() {
		return MESSAGE_SHOW;
	}

	public static String getMESSAGE_TOP_TIME() {
		return MESSAGE_TOP_TIME;
	}

	public static String getMEMBERCOUNT() {
		return MEMBERCOUNT;
	}

	/**
	 * Reassigns the shared member count column name, which changes every later create statement,
	 * column list and query that uses it.
	 */
	public static void setMEMBERCOUNT(String memberCount) {
		MEMBERCOUNT = memberCount;
	}

}
