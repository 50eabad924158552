/*
 * Describes a SQLite table of class-zone units with thirteen columns for the Table base class.
 * getCreateSql and getColumns list the same columns in the same order, and upgradeTable brings an
 * existing database up to that schema. Upgrading first creates the table if it is absent. It then
 * reads the table's current column names through a query and adds each checked column that is
 * missing, before handing over to the base class.
 */
package cn.dortanor.common.service.classzone.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.common.service.db.Table;

public class ClasszoneUnit_Table extends Table {
	
	/** 机构名称 */
	public static String ORG_NAME = "org_name";

	/** 机构ID */
	public static String ORG_ID = "org_id";
	
	/** item的ybtAccountId */
	public static String  YBTACCOUNTID = "ybtAccountId";
	
	/** 单位ID */
	public static String UNITID = "unitId";

	public static String COVERPIC_ID = "coverPicId";
	/** 单位名字 */
	public static String  UNITNAME = "unitName";
	
	public static String  Q_ID = "q_id";
	public static String  PERSON_NMAE = "personName";
	
	//消息权限
	public static String  Q_MSGPOWER = "msgPower";
	
	//回复留言权限
	public static String  Q_REPLYPOWER = "replyPower";
	
	//相册权限
	public static String  Q_ALBUMPOWER = "albumPower";

	//设置权限
	public static String  Q_SETTINGPOWER = "settingPower";

	/**
	 * 评论开关
	 */
	public static String  Q_COMMENTFLAG = "commentFlag";

	/**
	 * Table name shared by the create statement, the query and every ALTER TABLE below.
	 */
	public static String T_NAME = "Classzone_Unit_Table";
	public ClasszoneUnit_Table() {
	}

	@Override
	public String getCreateSql() {
		// Thirteen columns; IF NOT EXISTS makes this a no-op on a database that already has the
		// table.
		return "create table IF NOT EXISTS " + T_NAME + "("+ ORG_NAME + " text," + YBTACCOUNTID  + " text,"
                + UNITID  + " integer," + UNITNAME + " text,"
				+ Q_ID + " integer," + Q_MSGPOWER + " integer," + Q_REPLYPOWER + " integer,"
				+ Q_ALBUMPOWER + " integer," + Q_SETTINGPOWER + " integer," + COVERPIC_ID + " integer,"
				+ PERSON_NMAE + " text," + Q_COMMENTFLAG + " integer," + ORG_ID + " text)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		// Must match the create statement column for column; a column added there belongs here and
		// in upgradeTable too.
		return new String[]{ORG_NAME,YBTACCOUNTID, UNITID, UNITNAME,Q_ID,Q_MSGPOWER,Q_REPLYPOWER,Q_ALBUMPOWER,Q_SETTINGPOWER,COVERPIC_ID,PERSON_NMAE,Q_COMMENTFLAG,ORG_ID};
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// Same statement as getCreateSql, so the query below always finds the table; on an
		// existing table it changes nothing.
		db.execSQL("create table IF NOT EXISTS " + T_NAME + "("+ ORG_NAME + " text," + YBTACCOUNTID  + " text,"
                + UNITID  + " integer," + UNITNAME + " text,"
				+ Q_ID + " integer," + Q_MSGPOWER + " integer," + Q_REPLYPOWER + " integer,"
				+ Q_ALBUMPOWER + " integer," + Q_SETTINGPOWER + " integer," + COVERPIC_ID + " integer,"
				+ PERSON_NMAE + " text," + Q_COMMENTFLAG + " integer," + ORG_ID + " text)");

		// Only the cursor's column names are read: getColumnIndex gives -1 for a column the stored
		// table lacks.
		Cursor cursor = db.query(getTableName(), null, null, null, null, null, null);
		if(cursor.getColumnIndex(ORG_ID) < 0){
			// SQLite fills the new column with NULL in rows already stored.
			db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + ORG_ID + " text");
		}
		if(cursor.getColumnIndex(ORG_NAME) < 0){
			db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + ORG_NAME + " text");
		}
		if(cursor.getColumnIndex(Q_MSGPOWER) < 0){
			db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + Q_MSGPOWER + " integer");
		}
		if(cursor.getColumnIndex(Q_REPLYPOWER) < 0){
			db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + Q_REPLYPOWER + " integer");
		}
		if(cursor.getColumnIndex(Q_ALBUMPOWER) < 0){
			db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + Q_ALBUMPOWER + " integer");
		}
		if(cursor.getColumnIndex(Q_SETTINGPOWER) < 0){
			db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + Q_SETTINGPOWER + " integer");
		}
		if(cursor.getColumnIndex(COVERPIC_ID) < 0){
			db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + COVERPIC_ID + " integer");
		}
		if(cursor.getColumnIndex(PERSON_NMAE) < 0){
			db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + PERSON_NMAE + " text");
		}
		if(cursor.getColumnIndex(Q_COMMENTFLAG) < 0){
			db.execSQL("ALTER TABLE " + T_NAME + " ADD COLUMN " + Q_COMMENTFLAG + " integer");
		}
		cursor.close();
		// Called after this table's columns are in place.
		super.upgradeTable(db);
	}

}
