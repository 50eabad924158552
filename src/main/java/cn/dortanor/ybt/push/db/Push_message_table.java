/*
 * Supplies the push message table's name, column list and create statement through overrides of
 * the Table base class.
 */
package cn.dortanor.ybt.push.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

/**
 * 记录推送消息的表
 */
public class Push_message_table extends Table {

    public static String CHANNEL = "CHANNEL";//记录推送通道
    public static String PUSHTYPE = "PUSHTYPE";//推送类型
    public static String PID = "PID";//记录推送ID
    public static String TIME = "TIME";//记录推送时间
    public static String ID = "ID";//id
    public static String T_NAME = "Push_message_table";//表名



    public Push_message_table(Context context) {
        super(context);
    }

    @Override
    public String getCreateSql() {
        // ID is an integer primary key, so SQLite assigns it when an insert leaves it out, as
        // insertToPushMessageTable does; every other column, TIME included, is text.
        String tableSql = "create table IF NOT EXISTS " + T_NAME + "(" + ID + " integer primary key, " + PID + " text, "
                + TIME + " text, "+ CHANNEL + " text, "+ PUSHTYPE + " text )";
        return tableSql;
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        // Same order as the create statement.
        String[] columns = { ID, PID, TIME, CHANNEL, PUSHTYPE };
        return columns;
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        // IF NOT EXISTS makes this do nothing when the table is already there, so an upgrade only
        // creates it for databases that lack it, then defers to the base upgrade.
        String tableSql = "create table IF NOT EXISTS " + T_NAME + "(" + ID + " integer primary key, " + PID + " text, "
                + TIME + " text, "+ CHANNEL + " text, "+ PUSHTYPE + " text )";
        db.execSQL(tableSql);
        super.upgradeTable(db);
    }
}
