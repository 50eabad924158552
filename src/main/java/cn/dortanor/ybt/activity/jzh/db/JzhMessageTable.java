/*
 * Defines the SQLite table that stores chat messages for meetings. Each message is keyed by a
 * local autoincrement ID and carries sender, recipient, content and delivery fields. Every column
 * other than ID is declared text, including TIME, VOICETIME and SEND_STATE. Because of that text
 * affinity, numeric values stored there sort and compare as strings in SQL. getCreateSql and
 * upgradeTable build the same statement, and getColumns returns the same columns in create order.
 */
package cn.dortanor.ybt.activity.jzh.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

import java.io.Serializable;

public class JzhMessageTable extends Table implements Serializable {
	/**
	 * This fixed value keeps serialized instances readable across builds for as long as it is left
	 * unchanged.
	 */
	private static final long serialVersionUID = -3520580321187056892L;
	public static String T_NAME = "JZH_MESSAGE_PAGE";
	public static String ID = "ID";
	public static String MEETING_ID = "MEETING_ID";
	public static String FROM_ACCOUNT_ID = "FROM_ACCOUNT_ID";
	public static String FROM_ACCOUNT_USER_TYPE = "FROM_ACCOUNT_USER_TYPE";
	public static String TO_ACCOUNT_ID = "TO_ACCOUNT_ID";
	public static String FROM_ACCOUNT_NAME = "FROM_ACCOUNT_NAME";
	public static String FROM_ACCOUNT_URL = "FROM_ACCOUNT_URL";
	public static String TIME = "TIME";
	public static String VOICETIME = "VOICETIME";
	public static String MODE = "MODE";
	/**
	 * MEETING_MSG_ID is an ordinary text column with no uniqueness constraint, so the same value
	 * can appear in several rows. Only the local ID is a key.
	 */
	public static String MEETING_MSG_ID = "MEETING_MSG_ID";
	public static String MSG_CONTENT = "MSG_CONTENT";
	public static String CONTENTTYPE = "CONTENTTYPE";
	public static String MESSAGETYPE = "MESSAGETYPE";
	public static String SEND_STATE = "SEND_STATE";
	public static String FILEID = "FILEID";

	public JzhMessageTable(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {

		// The column order here is the order getColumns repeats. The layout changes only if both
		// lists change together.
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + ID +
		"  integer primary key autoincrement,"
				+ MEETING_ID + " text,"
		 + FROM_ACCOUNT_ID+ " text,"
		 + FROM_ACCOUNT_USER_TYPE + " text,"
		 + TO_ACCOUNT_ID + " text,"
		 + FROM_ACCOUNT_NAME + " text,"
		 + FROM_ACCOUNT_URL + " text,"
		 + TIME + " text,"
		 + VOICETIME + " text,"
		 + MODE + " text,"
		 + MEETING_MSG_ID + " text,"
		 + MSG_CONTENT + " text,"
		 + CONTENTTYPE + " text,"
		 + MESSAGETYPE + " text," 
		 + SEND_STATE + " text," 
		 + FILEID + " text)";

		return sql;
	}

	@Override
	public String getTableName() {

		return T_NAME;
	}

	@Override
	public String[] getColumns() {

		// There are sixteen columns: ID is at position 0, TIME at 7, MEETING_MSG_ID at 10,
		// SEND_STATE at 14 and FILEID at 15.
		String[] columns = { ID, MEETING_ID, FROM_ACCOUNT_ID, FROM_ACCOUNT_USER_TYPE, TO_ACCOUNT_ID,
				FROM_ACCOUNT_NAME, FROM_ACCOUNT_URL, TIME, VOICETIME, MODE,
				MEETING_MSG_ID, MSG_CONTENT, CONTENTTYPE,
				MESSAGETYPE, SEND_STATE, FILEID };
		return columns;
	}

	/**
	 * Returns the current value of T_NAME without needing a Table instance, so static code can
	 * name the table.
	 */
	public static String getT_NAME() {
		return T_NAME;
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {

		// This repeats getCreateSql exactly. IF NOT EXISTS means it creates the table only when it
		// is missing and never adds columns to an existing one.
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + ID +
		"  integer primary key autoincrement,"
		+ MEETING_ID + " text,"
		 + FROM_ACCOUNT_ID+ " text,"
		 + FROM_ACCOUNT_USER_TYPE + " text,"
		 + TO_ACCOUNT_ID + " text,"
		 + FROM_ACCOUNT_NAME + " text,"
		 + FROM_ACCOUNT_URL + " text,"
		 + TIME + " text,"
		 + VOICETIME + " text,"
		 + MODE + " text,"
		 + MEETING_MSG_ID + " text,"
		 + MSG_CONTENT + " text,"
		 + CONTENTTYPE + " text,"
		 + MESSAGETYPE + " text," 
		 + SEND_STATE + " text," 
		 + FILEID + " text)";
		db.execSQL(sql);
		super.upgradeTable(db);
	}

}
