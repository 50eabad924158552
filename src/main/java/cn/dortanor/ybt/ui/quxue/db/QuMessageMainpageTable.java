/*
 * Defines the SQLite table that stores one row per group conversation for the message main page,
 * supplying the table name, the column names, the create statement and the read projection to the
 * Table base class through its overrides. getCreateSql and upgradeTable build the same statement,
 * and both use IF NOT EXISTS, so running either against an existing table leaves its rows and
 * columns as they are.
 */
package cn.dortanor.ybt.ui.quxue.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class QuMessageMainpageTable extends Table {

	/**
	 * 列 id
	 */
	public static String ID = "ID";

	/**
	 * 列 群组id
	 */
	public static String MESSAGE_ID = "MESSAGE_ID";

	/**
	 * 列 群组类型
	 */
	public static String MESSAGE_TYPE = "MESSAGE_TYPE";

	/**
	 * 列 群组头像
	 */
	public static String MESSAGE_IMAGE = "MESSAGE_IMAGE";

	/**
	 * 列 群组名称
	 */
	public static String MESSAGE_NAME = "MESSAGE_NAME";

	/**
	 * 列 群组最新一条消息内容
	 */
	public static String MESSAGE_CONTENT = "MESSAGE_CONTENT";

	/**
	 * 列 是否可读
	 */
	public static String MESSAGE_READABLE = "MESSAGE_READABLE";

	/**
	 * 列 显示时间
	 */
	public static String MESSAGE_TIME = "MESSAGE_TIME";

	/**
	 * 列 置顶标记
	 */
	public static String MESSAGE_TOP = "MESSAGE_TOP";

	/** 消息免扰标记 */
	public static String MESSAGE_NOTICE = "MESSAGE_NOTICE";

	/** 组管理员ID */
	public static String MESSAGE_QUN_MANAGEID = "MANAGER_ID";

	/**
	 * 列 置顶时间
	 */
	public static String MESSAGE_TOP_TIME = "MESSAGE_TOP_TIME";

	/**
	 * 列 是否退群
	 */
	public static String MESSAGE_QUN_FLAG = "MESSAGE_QUN_FLAG";

	/**
	 * 列 群组成员数量
	 */
	public static String MEMBERCOUNT = "memberCount";
	
	/**
	 * 列 群组最新一条消息的未读数量
	 */
	public static String MESSAGE_UNREAD_COUNT = "unread_count";
	
	/**
	 * 列 群组最新一条消息是否显示
	 */
	public static String MESSAGE_SHOW = "MESSAGE_SHOW";
	
	/**
	 * 表名
	 */
	public static String T_NAME = "QUWAN_MESSAGE_MAIN_PAGE";

	public QuMessageMainpageTable(Context c) {
		super(c);
	}

	@Override
	public String getCreateSql() {
		// ID is the autoincrement key. MESSAGE_UNREAD_COUNT and MESSAGE_SHOW are the only integer
		// columns. Every other column, MEMBERCOUNT included, is text, so member counts are stored
		// and read back as strings. MESSAGE_QUN_MANAGEID maps to a column named MANAGER_ID, not to
		// its field name.
		return "create table IF NOT EXISTS " + T_NAME + "(" + ID
				+ "  integer primary key autoincrement," + MESSAGE_ID
				+ " text," + MESSAGE_TYPE + " text," + MESSAGE_IMAGE + " text,"
				+ MESSAGE_NAME + " text," + MESSAGE_CONTENT + " text,"
				+ MESSAGE_READABLE + " text," + MESSAGE_TIME + " text,"
				+ MESSAGE_TOP + " text," + MESSAGE_NOTICE + " text,"
				+ MESSAGE_QUN_MANAGEID + " text," + MESSAGE_TOP_TIME
				+ " text," 
				+ MESSAGE_QUN_FLAG + " text," + MEMBERCOUNT + " text,"  
				+ MESSAGE_UNREAD_COUNT + " integer," 
				+ MESSAGE_SHOW + " integer)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// This runs only when the table is missing, before the base upgrade logic. A column added
		// to this string does not reach a table that already exists, because IF NOT EXISTS skips
		// the whole statement.
		db.execSQL("create table IF NOT EXISTS " + T_NAME + "(" + ID
				+ "  integer primary key autoincrement," + MESSAGE_ID
				+ " text," + MESSAGE_TYPE + " text," + MESSAGE_IMAGE + " text,"
				+ MESSAGE_NAME + " text," + MESSAGE_CONTENT + " text,"
				+ MESSAGE_READABLE + " text," + MESSAGE_TIME + " text,"
				+ MESSAGE_TOP + " text," + MESSAGE_NOTICE + " text,"
				+ MESSAGE_QUN_MANAGEID + " text," + MESSAGE_TOP_TIME
				+ " text," 
				+ MESSAGE_QUN_FLAG + " text," + MEMBERCOUNT + " text,"  
				+ MESSAGE_UNREAD_COUNT + " integer," 
				+ MESSAGE_SHOW + " integer)");
		super.upgradeTable(db);
	}

	@Override
	public String[] getColumns() {
		// MESSAGE_TOP_TIME comes before MESSAGE_QUN_MANAGEID here, the reverse of the create
		// statement. Cursor reads by index built on this array must follow this order, not the
		// table's.
		return new String[] { ID, MESSAGE_ID, MESSAGE_TYPE, MESSAGE_IMAGE,
				MESSAGE_NAME, MESSAGE_CONTENT, MESSAGE_READABLE, MESSAGE_TIME,
				MESSAGE_TOP, MESSAGE_NOTICE, MESSAGE_TOP_TIME,
				MESSAGE_QUN_MANAGEID, 
				MESSAGE_QUN_FLAG, MEMBERCOUNT, MESSAGE_UNREAD_COUNT,
				MESSAGE_SHOW };
	}
}
