/*
 * Defines the table of contact rows for each group, with connector, account, student and
 * relationship fields. On upgrade it adds any of the three relationship columns that an existing
 * table lacks. Each column is checked through a cursor's column list before any ALTER TABLE runs.
 */
package cn.dortanor.ybt.ui.phonebook.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

/**
 * 班级成员表
 */
public class PhoneBookUser_Table extends Table {
    public static String T_NAME = "PHONE_BOOK_USER";

    public static String GROUP_ID = "group_id";
    public static String CONNECTOR_ID = "connector_id";
    public static String NAME = "name";
    public static String MOBILE = "moible";
    public static String ACCOUNT_ID = "account_id";
    public static String FACE_URL = "face_url";
    public static String STUDENT_ID = "student_id";
    public static String STUDENT_NAME = "student_name";
    public static String CONNECTOR_FLAG = "connector_flag";
    public static String LXY_ORDER = "lxy_order";
    public static String VERSION = "version";
    /**
     * 关系类型
     */
    public static String RELATIONSHIP = "relationship";

    /**
     * 与孩子关系
     */
    public static String RELATIONNAME = "relationname";

    public static String RELATIONNO = "relationno";

    public PhoneBookUser_Table(Context context) {
        super(context);
    }

    @Override
    public String getCreateSql() {
        // RELATIONSHIP, RELATIONNAME and RELATIONNO come last, the same order in which ALTER TABLE
        // appends them during upgrade, so created and upgraded tables end with the same columns.
        return "create table IF NOT EXISTS " + T_NAME + "(" + GROUP_ID
                + " text," + CONNECTOR_ID + " text," + NAME + " text," + MOBILE
                + " text," + ACCOUNT_ID + " text," + FACE_URL + " text,"
                + STUDENT_ID + " text," + STUDENT_NAME + " text,"
                + CONNECTOR_FLAG + " integer," + LXY_ORDER + " integer,"
                + VERSION + " integer," + RELATIONSHIP + " text," +
                RELATIONNAME + " text," + RELATIONNO + " text)";
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        // Lists the columns in the same order as the create statement.
        return new String[]{GROUP_ID, CONNECTOR_ID, NAME, MOBILE, ACCOUNT_ID, FACE_URL, STUDENT_ID, STUDENT_NAME, CONNECTOR_FLAG, LXY_ORDER, VERSION, RELATIONSHIP, RELATIONNAME, RELATIONNO};
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        // A query over the whole table gives a cursor whose column list shows the current schema.
        // getColumnIndex returns -1 for a column that is absent.
        Cursor c = db.query(getTableName(), null, null, null, null, null, null);
        if (c.getColumnIndex(RELATIONSHIP) < 0) {
            // 补上缺少的关系字段
            String sql = "ALTER TABLE " + T_NAME + " ADD COLUMN " + RELATIONSHIP
                    + " text ";
            // ADD COLUMN appends the column at the end and leaves it null in every existing row.
            db.execSQL(sql);
        }
        c.close();
        // A fresh cursor is opened after each possible ALTER, so the next check reads the schema
        // as it now stands.
        c = db.query(getTableName(), null, null, null, null, null, null);
        if (c.getColumnIndex(RELATIONNAME) < 0) {
            String sql = "ALTER TABLE " + T_NAME + " ADD COLUMN " + RELATIONNAME
                    + " text ";
            db.execSQL(sql);
        }
        c.close();
        c = db.query(getTableName(), null, null, null, null, null, null);
        if (c.getColumnIndex(RELATIONNO) < 0) {
            String sql = "ALTER TABLE " + T_NAME + " ADD COLUMN " + RELATIONNO
                    + " text ";
            db.execSQL(sql);
        }
        c.close();
        // The parent's upgrade runs only after all three columns are in place.
        super.upgradeTable(db);
    }
}
