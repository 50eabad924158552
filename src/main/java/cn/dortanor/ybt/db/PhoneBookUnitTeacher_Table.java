/*
 * Describes the table relating teachers to units and organisations, with ids, name and mobile as
 * text and version as an integer. The create statement defines six columns, while getColumns
 * returns four of them: teacher id, name, mobile and version.
 */
package cn.dortanor.ybt.db;

import android.content.Context;

/**
 * 单位老师
 * 
 * 
 */
public class PhoneBookUnitTeacher_Table extends Table {
	public static String T_NAME = "UNIT_TEACHER";
	/**
	 * 老师id
	 */
	public static String TEACHER_ID = "teacher_id";
	/**
	 * 单位id
	 */
	public static String UNIT_ID = "unit_id";
	/**
	 * 机构id
	 */
	public static String ORG_ID = "org_id";

	/**
	 * The stored names are teacher_name and teacher_mob, which differ from the teacher table's
	 * name and moible, so queries must take column names from these fields.
	 */
	public static String NAME = "teacher_name";
	public static String MOBILE = "teacher_mob";
	public static String VERSION = "version";

	public PhoneBookUnitTeacher_Table(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + TEACHER_ID
				+ " text," + UNIT_ID + " text," + ORG_ID + " text," + NAME
				+ " text," + MOBILE + " text," + VERSION + " integer)";
		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { TEACHER_ID, NAME, MOBILE, VERSION };
	}

}
