/*
 * Describes the SQLite table holding an account's user ids, person name and four integer power
 * columns. getCreateSql builds the statement, getColumns returns its nine names in order, and
 * upgradeTable reruns the same statement before calling the base class.
 */
package cn.dortanor.ybt.ui.classzone.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class Classzone_Authority_Table extends Table {
	public static String T_NAME = "Classzone_Authority_Table";
	
	public static String ID = "id";
	public static String YBTACCOUNTID = "ybtAccountId";
	public static String JXLXUSERID = "jxlxUserId";
	public static String JXLXUSERTYPE = "jxlxUserType";
	public static String PERSONNAME = "personName";
	public static String ALBUMPOWER = "albumPower";
	public static String MSGPOWER = "msgPower";
	public static String REPLYPOWER = "replyPower";
	public static String HAVESETTINGPOWER = "haveSettingPower";
	
	public Classzone_Authority_Table(Context mContext) {
		super(mContext);
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS "+T_NAME+"("+ID
				+" integer,"+YBTACCOUNTID
				+" integer,"+JXLXUSERID
				+" integer,"+JXLXUSERTYPE
				+" integer,"+PERSONNAME
				+" text,"+ALBUMPOWER
				+" integer,"+MSGPOWER
				+" integer,"+REPLYPOWER
				+" integer,"+HAVESETTINGPOWER
				+" integer)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		// These are the same names in the same order as getCreateSql, so the two lists must change
		// together.
		return new String[]{ID,YBTACCOUNTID,JXLXUSERID,JXLXUSERTYPE,PERSONNAME,ALBUMPOWER,MSGPOWER,REPLYPOWER,HAVESETTINGPOWER};
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// The table is created only when absent, and an existing table is left untouched, so this
		// adds no columns to older databases.
		db.execSQL("create table IF NOT EXISTS "+T_NAME+"("+ID
				+" integer,"+YBTACCOUNTID
				+" integer,"+JXLXUSERID
				+" integer,"+JXLXUSERTYPE
				+" integer,"+PERSONNAME
				+" text,"+ALBUMPOWER
				+" integer,"+MSGPOWER
				+" integer,"+REPLYPOWER
				+" integer,"+HAVESETTINGPOWER
				+" integer)");
		
		super.upgradeTable(db);
	}

}
