/*
 * Schema for ANNOUNCE_JOIN_PERSON, which holds participant rows for an announcement. SMS_ID is not
 * a primary key here, so many rows can share one SMS_ID, one for each person.
 */
package cn.dortanor.ybt.db;

import android.content.Context;

/*
 * 通知参与人员表
 */
public class Announce_join_person_table extends Table {
	public static String T_NAME="ANNOUNCE_JOIN_PERSON";
	public static String ID = "SMS_ID";
	public static String PERSON_ID = "PERSON_ID";//以WEBID作为查找标识
	public static String PERSON_TYPE="PERSON_TYPE";
	public static String NAME="NAME";//account-zh,我们查找人象得时候以name为准，如果重名，会出最问题
	public static String MESSAGE="MESSAGE";
	public static String ACCOUNT_ID="ACCOUNT_ID";
	public static String ANSWER="ANSWER";
	/**
	 * The stored column name is INDEXSS rather than INDEX, so it does not clash with the SQL
	 * keyword INDEX used as a bare column name.
	 */
	public static String INDEX="INDEXSS";
	public static String ISSUE="ISSUE";
	public Announce_join_person_table(Context context) {
		super(context);
	}

	@Override
	public String getCreateSql() {
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + ID + " integer,"
				+ ACCOUNT_ID + " integer," + PERSON_ID + " integer,"+ PERSON_TYPE + " integer,"
				+ NAME + " text," + MESSAGE + " text," + ANSWER+" text,"
				+ INDEX+ " integer,"+ISSUE+" text)";

		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { ID, ACCOUNT_ID,PERSON_ID,PERSON_TYPE,NAME,MESSAGE,ANSWER,INDEX,ISSUE};
	}
}
