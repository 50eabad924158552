/*
 * Defines a table of areas with an autoincrement key, a text area code and name, and an integer
 * province column, giving the base Table its create SQL, name and columns.
 */
package cn.dortanor.common.service.db.quwan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.db.Table;

public class AreaTable extends Table {


    public static String T_NAME = "AREA_PAGE_db";
    public static String ID = "_id";
    public static String AREA_NAME = "area_name";
    public static  String AREA_CODE ="area_code";
    public static String PROVINCE = "province";

    /**
     * The context argument is not used.
     */
    public AreaTable(Context ctx) {

    }
    @Override
    public String getCreateSql() {
        return "create table IF NOT EXISTS " + T_NAME + "(" + ID
                + "  integer primary key autoincrement,"
                + AREA_CODE + " text,"
                + AREA_NAME+" text,"
                +PROVINCE+" integer"

                + ")";
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public String[] getColumns() {
        return new String[] { ID, AREA_CODE, AREA_NAME,PROVINCE};
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {

        // Repeats the statement from getCreateSql, so a schema change has to be made in both
        // places; IF NOT EXISTS makes it do nothing when the table is already present.
        db.execSQL("create table IF NOT EXISTS " + T_NAME + "(" + ID
                + "  integer primary key autoincrement,"
                + AREA_CODE + " text,"
                + AREA_NAME+" text,"
                +PROVINCE+" integer"

                + ")");
        super.upgradeTable(db);
    }

}
