/*
 * Defines the QU_CLASSIFY_PAGE category table (id, name, sequence number, picture) for the shared
 * Table base class. Its upgrade step creates the table if it is absent, then adds the pic column
 * when an existing table lacks it. New and older databases therefore reach the base upgrade with
 * the same five columns.
 */
package cn.dortanor.ybt.ui.quxue.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

/**
 * 分类存储表
 * 
 */
public class QuClassifyTable extends Table {

	public static String T_NAME = "QU_CLASSIFY_PAGE";

	public static String ID = "_id";

	public static String CLASSIFY_ID = "classify_id";

	public static String CATEGORY_NAME = "category_name";

	public static String SEQ = "seq";

	public static String PIC = "pic";

	public QuClassifyTable(Context context) {
		super(context);
	}

	@Override
	public String getCreateSql() {
		StringBuilder sb = new StringBuilder();
		sb.append("create table IF NOT EXISTS ");
		sb.append(T_NAME);
		sb.append("(");
		sb.append(ID + "  integer primary key autoincrement,");
		sb.append(CLASSIFY_ID + " text,");
		sb.append(CATEGORY_NAME + " text,");
		sb.append(SEQ + " integer, ");
		sb.append(PIC + " text");
		sb.append(")");
		return sb.toString();
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		String create = "create table IF NOT EXISTS " + T_NAME + "(" + ID + "  integer primary key autoincrement," + ""
				+ CLASSIFY_ID + " text," + "" + CATEGORY_NAME + " text," + SEQ + " integer, " + PIC + " text" + ")";
		db.execSQL(create);
		// Older tables may lack the pic column
		Cursor cursor = db.query(getTableName(), null, null, null, null, null, null);
		int index = cursor.getColumnIndex(PIC);
		if (index < 0) {
			String alert = "ALTER TABLE " + T_NAME + " ADD COLUMN " + PIC + " text";
			db.execSQL(alert);
		}
		// The base class upgrade is called only after the column check, once the table has all
		// five columns.
		super.upgradeTable(db);

	}

	@Override
	public String[] getColumns() {
		return new String[] { ID, CLASSIFY_ID, CATEGORY_NAME, SEQ, PIC };
	}

}
