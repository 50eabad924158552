/*
 * Defines the SQLite table behind splash adverts: its name, column names, create statement and
 * column order for the shared Table base class. Every column is text except showed, which is an
 * integer.
 */
package cn.dortanor.ybt.login.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class SplashAdTable extends Table {

	public static String T_NAME = "SplashAdTable";
	public static String ID = "_id";
	public static String NAME = "name";
	public static String IMGURL = "imgurl";
	public static String LINKURL = "linkurl";
	public static String STARTDATE = "startdate";
	public static String ENDDATE = "enddate";

	public static String LINKTYPE = "linktype";
	public static String LOCALPATH = "localpath";

	public static String SHOWED = "showed";

	public SplashAdTable(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		// _id is a plain text column with no key or uniqueness constraint, so the same id can
		// occur more than once.
		return "create table IF NOT EXISTS " + T_NAME + "("
				+ ID + "  text ," + NAME + " text," + IMGURL + " text,"
				+ LINKURL + " text," + STARTDATE + " text," + ENDDATE + " text,"
				+ LOCALPATH + " text,"+ SHOWED + " integer,"+ LINKTYPE + " text)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		// The order matches the column order of the create statement.
		return new String[] { ID, NAME, IMGURL, LINKURL, STARTDATE, ENDDATE, LOCALPATH,SHOWED,LINKTYPE };
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// IF NOT EXISTS leaves an existing table and its schema as they are. The base upgrade step
		// then runs.
		String sql = "create table IF NOT EXISTS " + T_NAME + "("
				+ ID + "  text ," + NAME + " text," + IMGURL + " text,"
				+ LINKURL + " text," + STARTDATE + " text," + ENDDATE + " text,"
				+ LOCALPATH + " text,"+ SHOWED + " integer,"+ LINKTYPE + " text)";
		db.execSQL(sql);
		super.upgradeTable(db);
	}
}
