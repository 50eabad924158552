/*
 * Defines the classification table: autoincrement key, text classify id, category name and
 * picture, and an integer seq, given to the base Table as create SQL, name and columns.
 */
package cn.dortanor.common.service.db.quwan;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.db.Table;

/** 趣玩分类分表
 */
public class QuClassifyTable extends Table {
    
    public static String T_NAME = "QU_CLASSIFY_PAGE_db";
    public static String ID = "_id";
    public static String CLASSIFY_ID = "classify_id";
    public static String CATEGORY_NAME = "category_name";
    /**
     * Stored as integer, so sorting on seq compares numbers, for example 2 before 10, rather than
     * strings.
     */
    public static String SEQ = "seq";
    public static String PIC = "pic";

    public QuClassifyTable(Context ctx) {

    }
    @Override
    public String getCreateSql() {
        return "create table IF NOT EXISTS " + T_NAME + "(" + ID
                + "  integer primary key autoincrement,"
                + CLASSIFY_ID + " text,"
                + CATEGORY_NAME+" text,"
                +SEQ+" integer, "
                +PIC+" text)";
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        
        // Same statement as getCreateSql, kept in step by hand; IF NOT EXISTS keeps an existing
        // table and its rows.
        db.execSQL("create table IF NOT EXISTS " + T_NAME + "(" + ID
                + "  integer primary key autoincrement,"
                + CLASSIFY_ID + " text,"
                + CATEGORY_NAME+" text,"
                +SEQ +" integer, "
                +PIC + " text)");
        super.upgradeTable(db);
    }

    @Override
    public String[] getColumns() {
        return new String[] { ID, CLASSIFY_ID, CATEGORY_NAME,SEQ ,PIC};
    }

}
