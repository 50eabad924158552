/*
 * Describes a SQLite table of classifications: an autoincrement _id, a text classify id, a text
 * category name and an integer seq. The create SQL, the upgrade step and getColumns name the same
 * four columns in the same order.
 */
package cn.dortanor.ybt.quxue.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class QuClassifyTable extends Table{
    public static String T_NAME = "QU_CLASSIFY_PAGE";

    public static String ID = "_id";
    public static String CLASSIFY_ID = "classify_id";
    public static String CATEGORY_NAME = "category_name";
    /**
     * The only column besides _id declared integer, so its values sort numerically rather than as
     * text.
     */
    public static String SEQ = "seq";

    public QuClassifyTable(Context ctx) {
        super(ctx);
    }

    @Override
    public String getCreateSql() {
        String sql = "create table IF NOT EXISTS "
                + T_NAME + "(" + ID
                + "  integer primary key autoincrement,"
                + CLASSIFY_ID+ " text,"
                + CATEGORY_NAME + " text,"
                + SEQ+ " integer"+")";
        return sql;
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }
    

    @Override
    public void upgradeTable(SQLiteDatabase db) {
        // Same statement as getCreateSql; with IF NOT EXISTS it creates the table only when
        // missing and leaves an existing one unchanged.
        String sql = "create table IF NOT EXISTS "
                + T_NAME + "(" + ID
                + "  integer primary key autoincrement,"
                + CLASSIFY_ID+ " text,"
                + CATEGORY_NAME + " text,"
                + SEQ+ " integer"+")"; 
        db.execSQL(sql);
        super.upgradeTable(db);
    }

    @Override
    public String[] getColumns() {
        return new String[] { ID, CLASSIFY_ID, CATEGORY_NAME, SEQ };
    }

    
}
