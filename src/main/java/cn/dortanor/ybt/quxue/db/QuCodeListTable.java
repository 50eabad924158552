/*
 * Describes a SQLite table holding code records: activity id and name, order id, expiry time and a
 * code list column, keyed by an autoincrement ID. Column names are static, non-final strings
 * shared by the create SQL, the upgrade step and getColumns, which all use the same column order.
 */
package cn.dortanor.ybt.quxue.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class QuCodeListTable extends Table{
    public static String T_NAME = "CODE_LIST_MAIN_PAGE";

    public static String ID = "ID";
    public static String ACTIVITYID = "activityId";
    public static String ACTIVITYNAME = "activityName";
    public static String ORDERID = "orderId";
    public static String EXPIRETIME = "expireTime";
    /**
     * Declared text, so a list of codes has to be stored as a single string per row.
     */
    public static String CODELIST = "codeList";
    
    public QuCodeListTable(Context ctx) {
        super(ctx);
    }

    @Override
    public String getCreateSql() {
        // ORDERID is declared integer, while every other non-key column is text.
        String sql = "create table IF NOT EXISTS "
                + T_NAME + "(" + ID
                + "  integer primary key autoincrement,"
                + ACTIVITYID + " text,"
                + ACTIVITYNAME + " text,"
                + ORDERID + " integer,"
                + EXPIRETIME + " text,"
                + CODELIST+ " text"+")"; 
        return sql;
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        // Repeats the create SQL so an upgrade creates a missing table; an existing one is left as
        // it is.
        String sql = "create table IF NOT EXISTS "
                + T_NAME + "(" + ID
                + "  integer primary key autoincrement,"
                + ACTIVITYID + " text,"
                + ACTIVITYNAME + " text,"
                + ORDERID + " integer,"
                + EXPIRETIME + " text,"
                + CODELIST+ " text"+")"; 
        db.execSQL(sql);
        super.upgradeTable(db);
    }

    @Override
    public String[] getColumns() {
        String[] columns = { ID, ACTIVITYID, ACTIVITYNAME, ORDERID,EXPIRETIME,CODELIST };
        return columns;
    }

}
