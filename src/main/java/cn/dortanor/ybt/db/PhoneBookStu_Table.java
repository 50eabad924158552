/*
 * Describes the student table, which holds group id, student id and student name, all as text.
 * getCreateSql, getColumns and upgradeTable all use the same static names.
 */
package cn.dortanor.ybt.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 学生表
 * 
 * 
 */
public class PhoneBookStu_Table extends Table {
	public static String T_NAME = "PHONE_BOOK_STU";
	public static String GROUP_ID = "group_id";
	public static String STUDENT_ID = "student_id";
	public static String STUDENT_NAME = "student_name";

	public PhoneBookStu_Table(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + "(" + GROUP_ID
				+ " text," + STUDENT_ID + " text," + STUDENT_NAME + " text)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { GROUP_ID, STUDENT_ID, STUDENT_NAME };
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// Repeats the create statement so that a database upgraded from a layout without this
		// table gains it, while IF NOT EXISTS leaves an existing table as it is. This text has to
		// be kept in step with getCreateSql.
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + GROUP_ID
				+ " text," + STUDENT_ID + " text," + STUDENT_NAME + " text)";
		db.execSQL(sql);
		super.upgradeTable(db);
	}
}
