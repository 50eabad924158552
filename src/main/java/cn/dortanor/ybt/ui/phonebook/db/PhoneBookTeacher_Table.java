/*
 * Defines the teacher table, which holds group and teacher ids with name, mobile, account id, face
 * URL, an app-user flag and a version.
 */
package cn.dortanor.ybt.ui.phonebook.db;

import android.content.Context;

import cn.dortanor.ybt.db.Table;

/**
 * 老师表
 *
 */
public class PhoneBookTeacher_Table extends Table {
    public static String T_NAME = "PHONE_BOOK_TEACHER";

    public static String TEACHER_ID = "teacher_id";
    public static String GROUP_ID = "group_id";
    public static String NAME = "name";
    /**
     * This value is the column name used in SQL. Changing it would not rename the column in tables
     * already created through IF NOT EXISTS.
     */
    public static String MOBILE = "moible";
    public static String ACCOUNT_ID = "account_id";
    public static String FACE_URL = "face_url";
    public static String ISAPPUSER = "app_user";
    public static String VERSION = "version";

    public PhoneBookTeacher_Table(Context context) {
        super(context);
    }

    @Override
    public String getCreateSql() {
        return "create table IF NOT EXISTS " + T_NAME + "(" + GROUP_ID
                + " text," + TEACHER_ID + " text," + NAME + " text," + MOBILE
                + " text," + ACCOUNT_ID + " text," + FACE_URL + " text,"
                + ISAPPUSER + " integer," + VERSION + " integer)";
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        // Lists the columns in the same order as the create statement.
        return new String[]{GROUP_ID, TEACHER_ID, NAME, MOBILE, ACCOUNT_ID, FACE_URL, ISAPPUSER, VERSION};
    }

}
