/*
 * Describes a two-column table holding a pair of message ids, a minimum from the network and a
 * maximum from the local database.
 */
package cn.dortanor.ybt.db;

import android.content.Context;

public class ReceiveNoticeMayMiss_Table extends Table {

	public static String T_NAME = "ReceiveNoticeMayMiss_Table";
	public static String LAST_NET_MIN_ID = "last_net_min_id";
	public static String LAST_DB_MAX_ID = "last_db_max_id";

	public ReceiveNoticeMayMiss_Table(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		// No key or constraint, so nothing here limits the table to a single row.
		return "create table IF NOT EXISTS " + T_NAME
				+ "("
				+ LAST_NET_MIN_ID + " integer,"
				+ LAST_DB_MAX_ID + " integer"
				+ ")";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[] {LAST_NET_MIN_ID,LAST_DB_MAX_ID};
	}

}
