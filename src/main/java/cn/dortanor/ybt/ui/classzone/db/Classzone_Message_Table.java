/*
 * Describes a four-column SQLite message table of id, group id, head portrait and encourage text.
 * upgradeTable creates it if absent, then adds the encourage column to any table that lacks it.
 */
package cn.dortanor.ybt.ui.classzone.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class Classzone_Message_Table extends Table {
	public static String T_NAME = "Classzone_Message_Table";

	public static String ID = "id";
	public static String QID = "qid";
	public static String U_HEADPORTRAIT = "u_headportrait";
	public static String ENCOURAGE = "encourage";

	public Classzone_Message_Table(Context mContext) {
		super(mContext);
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS " + T_NAME + "(" + ID + " integer,"
				+ QID + " integer," + U_HEADPORTRAIT + " text," + ENCOURAGE
				+ " text)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { ID, QID, U_HEADPORTRAIT, ENCOURAGE };
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		db.execSQL("create table IF NOT EXISTS " + T_NAME + "(" + ID
				+ " integer," + QID + " integer," + U_HEADPORTRAIT + " text,"
				+ ENCOURAGE + " text)");
		// A full-table query is used only for its column list, and the column check works even
		// when the table has no rows.
		Cursor userCursor = db.query(getTableName(), null, null, null, null,
				null, null);
		int index = userCursor.getColumnIndex(ENCOURAGE);
		if (index < 0) {
			// This runs only when encourage is missing, since re-adding an existing column makes
			// ALTER TABLE fail, and rows already present then hold NULL there.
			String sql = "ALTER TABLE " + T_NAME + " ADD COLUMN " + ENCOURAGE
					+ " text ";
			db.execSQL(sql);
		}
		userCursor.close();

		super.upgradeTable(db);
	}

}
