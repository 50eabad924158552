/*
 * Defines the group table: its column names, a create statement and the integer codes for the
 * group type stored in the TYPE column.
 */
package cn.dortanor.ybt.ui.phonebook.db;

import android.content.Context;

import cn.dortanor.ybt.db.Table;

/**
 * 组表
 */
public class PhoneBookGroup_table extends Table {
    public static String T_NAME = "PHONE_BOOK_GROUP";

    public static String UNIT_ID = "UNIT_ID";
    public static String UNIT_NAME = "UNIT_NAME";
    public static String TYPE = "G_TYPE";
    /**
     * These are codes for the TYPE column. GROUP_CLASS is never assigned here, so it holds 0.
     */
    public static int GROUP_UNIT = 1;
    public static int GROUP_OTHER = 2;
    public static int GROUP_QUN = 3;// 群组
    public static int GROUP_TEACHER = 4;// 教师组
    public static int GROUP_CLASS;

    public static String ORG_ID = "ORG_ID";
    public static String ORG_NAME = "ORG_NAME";

    public static String UNIT_VERSION = "UNIT_VESION";

    public static String MANAGER_ID = "managerid";

    public PhoneBookGroup_table(Context context) {
        super(context);
    }

    @Override
    public String getCreateSql() {
        String sql = "create table IF NOT EXISTS " + T_NAME + "(" + UNIT_ID
                + " text," + UNIT_NAME + " text," + UNIT_VERSION + " integer,"
                + ORG_ID + " text," + ORG_NAME + " text," + MANAGER_ID + " text,"
                + TYPE + " integer)";
        return sql;
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        // Unlike the create statement, this array puts UNIT_VERSION after ORG_ID and ORG_NAME.
        // Code that reads results by this array's order must not assume the table's column order.
        return new String[] { UNIT_ID, UNIT_NAME, ORG_ID, ORG_NAME, UNIT_VERSION, MANAGER_ID,TYPE };
    }

}
