/*
 * Describes SEARCH_KEYSTORE_DB, a history of search keywords tagged with a type and a date, which
 * SearchKeywordsDbUtils reads, trims and fills.
 */
package cn.dortanor.ybt.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;

public class SearchKeystoreTable extends Table implements Serializable {

    public static final String T_NAME = "SEARCH_KEYSTORE_DB";
    public final static String KEYWORDS_ID = "_id";
    public final static String KEYWORDS_NAME = "keywords_name";
    public final static String KEYWORDS_DATE = "keywords_date";
    public final static String KEYWORDS_TYPE = "keywords_type";
    /**
     * One statement shared by getCreateSql and upgradeTable, so creation and upgrade cannot drift
     * apart. The varchar columns get SQLite's text affinity.
     */
    public static final String CREATE_KEYWORDS_TABLE = "create table if not exists " + T_NAME +
            "(" + KEYWORDS_ID + " integer primary key autoincrement, " + KEYWORDS_NAME + " varchar," + KEYWORDS_DATE + "  varchar," + KEYWORDS_TYPE + " integer);";


    public SearchKeystoreTable(Context ctx) {
        super(ctx);
    }

    @Override
    public String[] getColumns() {
        return new String[]{KEYWORDS_ID, KEYWORDS_NAME, KEYWORDS_DATE, KEYWORDS_TYPE};
    }

    /**
     * Creates the table on databases made before it existed, then runs the base Table upgrade
     * step.
     */
    @Override
	public void upgradeTable(SQLiteDatabase db) {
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
