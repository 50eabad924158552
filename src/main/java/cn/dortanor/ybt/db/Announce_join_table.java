/*
 * Schema for ANNOUNCE_JOIN: one row per SMS_ID, which is the primary key, holding a participant
 * count and option results as text.
 */
package cn.dortanor.ybt.db;

import android.content.Context;

public class Announce_join_table extends Table {
	public static String T_NAME="ANNOUNCE_JOIN";
	public static String ID = "SMS_ID";
	public static String PERSON_NUMBER = "PERSON_NUMBER";
	public static String OPTION_RESULTS = "OPTION_RESULTS";
	public Announce_join_table(Context context) {
		super(context);
	}

	@Override
	public String getCreateSql() {
		// OPTION_RESULTS is written literally in the statement, so its text must stay the same as
		// the OPTION_RESULTS field used by getColumns.
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + ID + " integer primary key, "
				+ PERSON_NUMBER + " integer,"
				+ "OPTION_RESULTS text)";
		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { ID, PERSON_NUMBER,OPTION_RESULTS};
	}
}
