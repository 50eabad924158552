/*
 * Reuses the course table's columns under its own table name, creating that table on upgrade
 * before the parent's upgrade step.
 */
package cn.dortanor.common.service.weke.db;

import android.database.sqlite.SQLiteDatabase;

public class WekeDown_Table extends Weke_Table {
    public static String T_NAME = "WekeDown_Table_db";

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        db.execSQL(getCreateSql());

        super.upgradeTable(db);
    }
}
