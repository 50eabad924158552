/*
 * Table of new-message marks with one row per mark (unit, q_id, integer type, creation date);
 * counting the rows for a q_id and type gives the number of pending marks.
 */
package cn.dortanor.common.service.classzone.db;

import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.db.Table;

/**
 * 班级圈新消息标记表：每条推送一行，按班级圈(q_id)和类型(ClasszonePushType)计数
 */
public class ClasszoneNewMsgTable extends Table {
    public static String T_NAME = "classzone_new_msg";
    public static String ID = "_id";
    public static String UNIT_ID = "unit_id";
    public static String Q_ID = "q_id";
    public static String TYPE = "type";
    public static String CREATE_DATE = "create_date";

    private String sql = "create table IF NOT EXISTS " + T_NAME + "(" + ID + " integer primary key autoincrement,"
            + UNIT_ID + " text," + Q_ID + " text," + TYPE + " integer," + CREATE_DATE + " text)";

    @Override
    public String getCreateSql() {
        return sql;
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        return new String[]{ID, UNIT_ID, Q_ID, TYPE, CREATE_DATE};
    }

    /**
     * Runs the same IF NOT EXISTS statement, so an upgrade creates a missing table and leaves an
     * existing one unchanged before the base upgrade.
     */
    @Override
    public void upgradeTable(SQLiteDatabase db) {
        db.execSQL(sql);
        super.upgradeTable(db);
    }
}
