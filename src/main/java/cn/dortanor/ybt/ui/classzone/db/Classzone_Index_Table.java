/*
 * Describes the SQLite table for index entries with a comment flag, cover picture, creator and
 * unit. getCreateSql and upgradeTable issue the same CREATE statement, and getColumns lists its
 * seven columns in order.
 */
package cn.dortanor.ybt.ui.classzone.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class Classzone_Index_Table extends Table {
	public static String T_NAME = "Classzone_Index_Table";
	
	public static String ID = "id";
	public static String COMMENTFLAG = "commentFlag";
	public static String COVERPICID = "coverPicId";
	public static String CREATEDATE = "createdate";
	public static String CREATORID = "creatorId";
	public static String UNITID = "unitId";
	public static String UNITNAME = "unitName";
	
	public Classzone_Index_Table(Context mContext) {
		super(mContext);
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS "+T_NAME
				+"("+ID
				+" integer,"+COMMENTFLAG
				+" integer,"+COVERPICID
				+" integer,"+CREATEDATE
				+" text,"+CREATORID
				+" integer,"+UNITID
				+" integer,"+UNITNAME
				+" text"
				+")";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		return new String[]{ID,COMMENTFLAG,COVERPICID,CREATEDATE,CREATORID,UNITID,UNITNAME};
	}
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		
		// This is identical to getCreateSql, so it creates the table for a database that lacks it
		// and otherwise does nothing before the base class step. A schema change to an existing
		// table would need an explicit ALTER here.
		db.execSQL("create table IF NOT EXISTS "+T_NAME
				+"("+ID
				+" integer,"+COMMENTFLAG
				+" integer,"+COVERPICID
				+" integer,"+CREATEDATE
				+" text,"+CREATORID
				+" integer,"+UNITID
				+" integer,"+UNITNAME
				+" text"
				+")");
		
		super.upgradeTable(db);
		
	}

}
