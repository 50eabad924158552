/*
 * Supplies its Table base with the create statement, table name and column list of a table with
 * three integer columns, all built from shared static name constants.
 */
package cn.dortanor.ybt.ui.setting.db;

import android.content.Context;

import cn.dortanor.ybt.db.Table;

public class Reminder_table extends Table {
	
	public static String T_NAME = "ReminderTable";

	
	public static String ID = "id";
	public static String ACCOUNT_ID = "account_id";
	public static String REMINDER = "reminder";
	
	public Reminder_table(Context context) {
		super(context);
	}
	
	@Override
	public String getCreateSql() {
		// IF NOT EXISTS lets this statement run again on an existing table without error.
		return "create table IF NOT EXISTS "+T_NAME+" ("+ID+" integer primary key, "
			+ACCOUNT_ID+" integer,"+REMINDER+" integer)" ;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[]{ID,ACCOUNT_ID,REMINDER};
	}

}
