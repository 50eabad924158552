/*
 * Defines the CODE_LIST_MAIN_PAGE table. Each row holds one activity's codes: the activity id and
 * name, an order id, an expiry time and the whole code list as one text value. QuDBUtil writes
 * rows here and reads them back ordered by orderId; the upgrade step only creates the table when
 * it is missing.
 */
package cn.dortanor.ybt.ui.quxue.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

/**
 * 临时码
 * 
 */
public class QuCodeListTable extends Table {

	public static String T_NAME = "CODE_LIST_MAIN_PAGE";

	public static String ID = "ID";

	public static String ACTIVITYID = "activityId";

	public static String ACTIVITYNAME = "activityName";

	public static String EXPIRETIME = "expireTime";
	
	public static String ORDERID = "orderId";

	public static String CODELIST = "codeList";

	public QuCodeListTable(Context context) {
		super(context);
	}

	@Override
	public String getCreateSql() {
		StringBuilder sb = new StringBuilder();
		sb.append("create table IF NOT EXISTS ");
		sb.append(T_NAME);
		sb.append("(");
		sb.append(ID + "  integer primary key autoincrement,");
		sb.append(ACTIVITYID + " text,");
		sb.append(ACTIVITYNAME + " text,");
		// orderId is declared integer, so SQLite's integer affinity stores numeric strings as
		// integers and sorting on it is numeric: in descending order "10" comes before "9".
		sb.append(ORDERID + " integer,");
		sb.append(EXPIRETIME + " text,");
		// codeList holds the whole list as one text value, which QuDBUtil parses as a JSON array.
		sb.append(CODELIST + " text");
		sb.append(")");
		return sb.toString();
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		String create = "create table IF NOT EXISTS " + T_NAME + "(" + ID + "  integer primary key autoincrement,"
				+ ACTIVITYID + " text," + ACTIVITYNAME + " text," + ORDERID + " integer," +EXPIRETIME + " text,"
				+ CODELIST + " text" + ")";
		db.execSQL(create);
		super.upgradeTable(db);

	}

	@Override
	public String[] getColumns() {
		return new String[] { ID, ACTIVITYID, ACTIVITYNAME, ORDERID, EXPIRETIME, CODELIST };
	}

}
