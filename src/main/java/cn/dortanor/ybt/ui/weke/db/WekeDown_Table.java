/*
 * Reuses the weke table's schema and upgrade under a separate table name, so download records live
 * in their own table with identical columns.
 */
package cn.dortanor.ybt.ui.weke.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class WekeDown_Table extends Weke_Table{

    public static String T_NAME = "WekeDown_Table";
    
    public WekeDown_Table(Context context) {
        super(context);
    }
    
    public String getTableName() {
        return T_NAME;
    }
    
    public void upgradeTable(SQLiteDatabase db) {
        super.upgradeTable(db);
    }
}
