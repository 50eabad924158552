/*
 * Describes the local picture table to the shared Table base: the column names, the create
 * statement, the table name and the column list. The create statement and the upgrade statement
 * build the same schema. ID is an autoincrement integer, and every other column, state included,
 * is stored as text.
 */
package cn.dortanor.ybt.ui.attendance.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class BasePictureTable extends Table {
    /**
     * Column names are public static strings that callers place directly into SQL, so editing one
     * renames that column in every statement built from it.
     */
    public static String ID = "ID";
    public static String fileId = "fileId";
    public static String filePath = "filePath";
    public static String timeStamp = "timeStamp";
    public static String userId = "userId";
    public static String T_NAME = "BasePictureTable";
    public static String state = "state";

    public BasePictureTable(Context context) {
        super(context);
    }

    @Override
    public String getCreateSql() {
        String sql = "create table IF NOT EXISTS " + T_NAME + "(" + ID
                + "  integer primary key autoincrement," +fileId + " text,"
                + filePath + " text," + timeStamp + " text," + userId
                + " text," + state + " text" + ")";

        return sql;
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        // Lists the columns in the same order as the create statement.
        String colums[] = {ID, fileId, filePath, timeStamp,userId, state};
        return colums;
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        String sql = "create table IF NOT EXISTS " + T_NAME + "(" + ID
                + "  integer primary key autoincrement," +fileId + " text,"
                + filePath + " text," + timeStamp + " text," + userId
                + " text," + state + " text" + ")";

        // Because of IF NOT EXISTS, an upgrade creates the table when it is missing and leaves an
        // existing table and its rows untouched before the base upgrade runs.
        db.execSQL(sql);
        super.upgradeTable(db);
    }
}
