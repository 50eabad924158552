/*
 * Describes the member table, holding contact rows per group with account, face and student
 * details, an integer flag, order and version, and three relation columns. getCreateSql and
 * getColumns are built from the static names, and upgradeTable adds the relation columns to tables
 * created before they existed, then calls the inherited upgrade. Unlike the student table,
 * upgradeTable does not create this table first, so the table must already exist; the column query
 * fails on a missing table.
 */
package cn.dortanor.ybt.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 成员表
 * 
 * 
 */
public class PhoneBookUser_Table extends Table {
	public static String T_NAME = "PHONE_BOOK_USER";
	public static String GROUP_ID = "group_id";
	public static String CONNECTOR_ID = "connector_id";
	public static String NAME = "name";
	public static String MOBILE = "moible";
	public static String ACCOUNT_ID = "account_id";
	public static String FACE_URL = "face_url";
	public static String VERSION = "version";
	public static String STUDENT_ID = "student_id";
	public static String STUDENT_NAME = "student_name";
	public static String CONNECTOR_FLAG = "connector_flag";
	public static String LXY_ORDER = "lxy_order";
	
	public static String RELATIONSHIP = "relationship";
	public static String RELATIONNAME = "relationname";
	public static String RELATIONNO = "relationno";

	public PhoneBookUser_Table(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + GROUP_ID
				+ " text," + CONNECTOR_ID + " text," + NAME + " text," + MOBILE
				+ " text," + ACCOUNT_ID + " text," + FACE_URL + " text,"
				+ STUDENT_ID + " text," + STUDENT_NAME + " text,"
				+ CONNECTOR_FLAG + " integer," + LXY_ORDER + " integer,"
				+ VERSION + " integer,"
				+ RELATIONSHIP  + " text,"
				+ RELATIONNAME + " text,"
				+ RELATIONNO + " text)";
		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { GROUP_ID, CONNECTOR_ID, NAME, MOBILE, ACCOUNT_ID,
				FACE_URL, STUDENT_ID,STUDENT_NAME, CONNECTOR_FLAG, LXY_ORDER, VERSION,
				RELATIONSHIP,RELATIONNAME,RELATIONNO};
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// The cursor only serves to see which columns exist. getColumnIndex returns -1 for a
		// missing one, and only then is the ALTER run, so an upgrade repeated on a current table
		// changes nothing.
		Cursor cur1 = db.query(getTableName(), null, null, null, null, null,
				null);
		int c1 = cur1.getColumnIndex(RELATIONSHIP);
		if (c1 < 0) {
			// The column is added without a default, so rows that existed before the upgrade read
			// NULL for the relation fields until they are rewritten.
			final String sql1 = "ALTER TABLE " + T_NAME + " ADD COLUMN "
					+ RELATIONSHIP + " text ";
			db.execSQL(sql1);
		}
		cur1.close();
		
		Cursor cur2 = db.query(getTableName(), null, null, null, null, null,
				null);
		int c2 = cur2.getColumnIndex(RELATIONNAME);
		if (c2 < 0) {
			final String sql2 = "ALTER TABLE " + T_NAME + " ADD COLUMN "
					+ RELATIONNAME + " text ";
			db.execSQL(sql2);
		}
		cur2.close();
		
		// Each check queries afresh after the previous ALTER, so a newly added column is visible,
		// and each cursor is closed before moving on.
		Cursor cur3 = db.query(getTableName(), null, null, null, null, null,
				null);
		int c3= cur3.getColumnIndex(RELATIONNO);
		if (c3 < 0) {
			final String sql3 = "ALTER TABLE " + T_NAME + " ADD COLUMN "
					+ RELATIONNO + " text ";
			db.execSQL(sql3);
		}
		cur3.close();
		// The inherited upgrade runs only after all three relation columns are in place.
		super.upgradeTable(db);
	}
}
