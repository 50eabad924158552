/*
 * Describes the SQLite table for albums: getCreateSql builds the CREATE statement, getColumns
 * lists the same ten names in the same order, and upgradeTable reruns that statement before
 * passing to the base class.
 */
package cn.dortanor.ybt.ui.classzone.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

public class Classzone_Album_Table extends Table {
	public static String T_NAME = "Classzone_Album_Table";
	
	public static String ID = "id";
	public static String Q_ID = "q_id";
	public static String NUM = "num";
	public static String NAME = "name";
	public static String DESCRIPTION = "description";
	public static String DEF_FLAG = "def_flag";
	public static String PIC_ID = "pic_id";
	public static String FILE_ID = "file_id";
	public static String CREATEDATE = "createdate";
	public static String CREATORID = "creatorId";
	
	public Classzone_Album_Table(Context mContext) {
		super(mContext);
	}

	@Override
	public String getCreateSql() {
		return "create table IF NOT EXISTS "+T_NAME+"("+ID
				+" integer,"+Q_ID
				+" integer,"+NUM
				+" integer,"+NAME
				+" text,"+DESCRIPTION
				+" text,"+DEF_FLAG
				+" integer,"+PIC_ID
				+" integer,"+FILE_ID
				+" integer,"+CREATEDATE
				+" text,"+CREATORID
				+" text"+")";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		// The order matches the CREATE statement, so a new column belongs in both places.
		return new String[]{ID,Q_ID,NUM,NAME,DESCRIPTION,DEF_FLAG,PIC_ID,FILE_ID,CREATEDATE,CREATORID};
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// With IF NOT EXISTS this only creates a missing table, and an existing table keeps its
		// old columns, so a column added above would need its own ALTER step here.
		db.execSQL("create table IF NOT EXISTS "+T_NAME+"("+ID
				+" integer,"+Q_ID
				+" integer,"+NUM
				+" integer,"+NAME
				+" text,"+DESCRIPTION
				+" text,"+DEF_FLAG
				+" integer,"+PIC_ID
				+" integer,"+FILE_ID
				+" integer,"+CREATEDATE
				+" text,"+CREATORID
				+" text"+")");
		
		super.upgradeTable(db);
	}

}
