/*
 * Defines the student table, which links a group id to a student id and name. The upgrade step
 * creates the table if it is missing.
 */
package cn.dortanor.ybt.ui.phonebook.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

/**
 * 孩子表
 *
 */
public class PhoneBookStu_Table extends Table {

    public static String T_NAME = "PHONE_BOOK_STU";
    public static String STUDENT_ID = "student_id";
    public static String STUDENT_NAME = "student_name";
    public static String GROUP_ID = "group_id";

    public PhoneBookStu_Table(Context context) {
        super(context);
    }

    @Override
    public String getCreateSql() {
        String sql = "create table IF NOT EXISTS " + T_NAME + "(" + GROUP_ID
                + " text," + STUDENT_ID + " text," + STUDENT_NAME + " text)";
        return sql;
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
        // Repeats getCreateSql's statement, so upgrading a database that lacks the table creates
        // it. IF NOT EXISTS leaves an existing table and its rows alone.
        String sql = "create table IF NOT EXISTS " + T_NAME + "(" + GROUP_ID
                + " text," + STUDENT_ID + " text," + STUDENT_NAME + " text)";
        db.execSQL(sql);
        // The parent's upgrade step runs only after the table is known to exist.
        super.upgradeTable(db);

    }

}
