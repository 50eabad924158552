/*
 * Defines the cache table of server square messages, each stored as JSON together with the topicId
 * and uri it was fetched under.
 */
package cn.dortanor.ybt.ui.square.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class SquareMsgTable extends Table{
	public static String T_NAME = "SquareMsgTable";
	public static String TOPICID = "topicId";
	public static String CONTENT = "content";
	public static String URI = "uri";

	
	public SquareMsgTable(Context context) {
		super(context);
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS "+T_NAME+"("+TOPICID+" text,"
														+CONTENT+" text,"
														+URI+" text)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[]{TOPICID,CONTENT, URI};
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// The IF NOT EXISTS create adds the table to databases that lack it without touching an
		// existing one, then the base upgrade runs.
		db.execSQL(getCreateSql());
		super.upgradeTable(db);
	}

}
