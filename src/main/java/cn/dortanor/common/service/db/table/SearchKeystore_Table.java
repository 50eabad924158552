/*
 * Defines the table of saved search keywords, each with an autoincrement _id, the keyword text, a
 * date string and an integer type, and gives the base Table its create SQL, name and columns.
 */
package cn.dortanor.common.service.db.table;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.db.Table;

import java.io.Serializable;

/**搜索记录保存表
 */
public class SearchKeystore_Table extends Table implements Serializable {

    public static final String KEYWORDS_ID = "_id";

    public static final String KEYWORDS_NAME = "keywords_name";

    public static final String KEYWORDS_DATE = "keywords_date";

    public static final String KEYWORDS_TYPE = "keywords_type";

    public static final String T_NAME = "SEARCH_KEYSTORE_DB";

    /**
     * The varchar columns get text affinity in SQLite, so keywords_date values sort as strings,
     * not as dates or numbers.
     */
    public static final String CREATE_KEYWORDS_TABLE = "create table if not exists "
            +T_NAME+"("+KEYWORDS_ID+" integer primary key autoincrement, "
            +KEYWORDS_NAME+" varchar,"
            +KEYWORDS_DATE+"  varchar,"
            +KEYWORDS_TYPE+" integer" +");";

    public SearchKeystore_Table( Context ctx ) {

    }

    @Override
    public String[] getColumns() {
        return new String[]{KEYWORDS_ID, KEYWORDS_NAME, KEYWORDS_DATE, KEYWORDS_TYPE};
    }

    @Override
    public void upgradeTable( SQLiteDatabase db ) {
        // Runs the same statement getCreateSql returns; IF NOT EXISTS keeps existing keywords.
        db.execSQL(CREATE_KEYWORDS_TABLE);
        super.upgradeTable(db);
    }

    @Override
    public String getCreateSql() {
        return CREATE_KEYWORDS_TABLE;
    }

    @Override
    public String getTableName() {
        return T_NAME;
    }
}
