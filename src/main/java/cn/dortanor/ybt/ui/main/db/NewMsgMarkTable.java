/*
 * Describes the SQLite table of new-message marks for the shared Table base: its name, its create
 * statement, and its column list. Each row holds a message's type, level, title, content, creation
 * date and an isNew flag.
 */
package cn.dortanor.ybt.ui.main.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class NewMsgMarkTable extends Table {
    public static String T_NAME = "new_msg_mark_db";
    public static String ID = "_id";
    public static String MSG_TYPE = "msgType";
    public static String MSG_LEVEL = "msgLevel";
    public static String MSG_TITLE = "msgTitle";
    public static String MSG_CONTENT = "msgContent";
    public static String CREATE_DATE = "createDate";
    public static String IS_NEW = "isNew";

    public NewMsgMarkTable(Context ctx) {
        super(ctx);
    }

    @Override
    public String getCreateSql() {
        // IF NOT EXISTS makes this statement a no-op on a database that already has the table.
        return "create table IF NOT EXISTS " + T_NAME + "(" + ID + "  integer primary key autoincrement,"
                + MSG_TYPE + " integer," + MSG_LEVEL + " integer," + MSG_TITLE + " text," + MSG_CONTENT + " text,"
                + CREATE_DATE + " text," + IS_NEW + " integer)";
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        // Same seven names as the create statement, in the same order.
        return new String[]{ID, MSG_TYPE, MSG_LEVEL, MSG_TITLE, MSG_CONTENT, CREATE_DATE, IS_NEW};
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        db.execSQL(getCreateSql());
        super.upgradeTable(db);
    }
}
