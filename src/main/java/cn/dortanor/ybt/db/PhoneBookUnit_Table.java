/*
 * Describes the unit table, which holds unit id, unit name and organisation id as text plus an
 * integer version. getCreateSql and getColumns list the same four names in the same order, and no
 * key or uniqueness rule is declared.
 */
package cn.dortanor.ybt.db;

import android.content.Context;

/**
 * 单位表
 * 
 * 
 */
public class PhoneBookUnit_Table extends Table {
	public static String T_NAME = "UNIT";
	public static String UNIT_ID = "unit_id";
	public static String UNIT_NAME = "unit_name";
	public static String ORG_ID = "org_id";
	public static String VERSION = "version";

	public PhoneBookUnit_Table(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + UNIT_ID
				+ " text," + UNIT_NAME + " text," + ORG_ID + " text,"
				+ VERSION + " integer)";
		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] { UNIT_ID, UNIT_NAME, ORG_ID, VERSION };
	}

}
