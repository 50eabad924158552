/*
 * Describes the SQLite table for one kind of chat message: the public static fields hold the table
 * and column names, and getCreateSql, getColumns and upgradeTable all build their SQL from them.
 * Because the names are static and have setters, a change made through any setter applies to every
 * instance and to every statement built afterwards. upgradeTable brings a table made before MPTYPE
 * existed up to the current column set, then hands over to the base class.
 */
package cn.dortanor.ybt.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.Serializable;

public class QinziMessageTable extends Table implements Serializable  {
	
	private static final long serialVersionUID = -2273489631826345535L;
	/**
	 * Read each time SQL is built rather than copied, so setT_NAME before creation or querying
	 * changes which table is used.
	 */
	public static String T_NAME = "QINZI_MESSAGE_PAGE";
	public static String ID = "ID";// id
	public static String MESSAGE_ID = "MESSAGE_ID";
	public static String NAME = "NAME";
	public static String SERVER_ID = "SERVER_ID";// 当前用户登录发送消息所属服务器地址id
	public static String AVATAR = "AVATAR";// 好友的头像
	public static String TIME = "TIME";
	public static String VOICETIME = "VOICETIME";
	public static String CONTENT = "CONTENT";
	public static String FILEID = "FILEID";
	public static  String CONTENTTYPE = "CONTENTTYPE";
	public static String MESSAGETYPE = "MESSAGETYPE";
	public static String SENDSTATE = "SENDSTATE";
	public static String MPTYPE = "MPTYPE";

	public QinziMessageTable(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		// All columns except ID are declared text, including MPTYPE here; ID as integer primary
		// key autoincrement is assigned by SQLite when an insert omits it.
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" 
				+ ID + "  integer primary key autoincrement," 
				+ MESSAGE_ID + " text,"
				+ NAME + " text,"
				+ SERVER_ID + " text,"
				+ AVATAR + " text,"
				+ TIME + " text,"
				+ VOICETIME + " text,"
				+ CONTENT + " text,"
				+ FILEID + " text,"
				+ CONTENTTYPE + " text,"
				+ MESSAGETYPE + " text,"
				+ SENDSTATE + " text,"
				+ MPTYPE + " text"+ ")";
		return sql;
	}
	
	

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		// Same thirteen names in the same order as the create statement; the order matters to any
		// caller that reads cursor columns by position.
		String[] columns = { ID, MESSAGE_ID,NAME,SERVER_ID,AVATAR,TIME,VOICETIME,CONTENT,FILEID,CONTENTTYPE,MESSAGETYPE,SENDSTATE,MPTYPE };
		return columns;
	}

	/**
	 * Must run only once the table exists, since the query below reads from it; a table that
	 * already has MPTYPE is left unchanged.
	 */
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// MPTYPE: add the column to tables created before it existed
		Cursor cur1 = db.query(getTableName(), null, null, null, null, null,
				null);
		// A query with a null projection returns every column, so getColumnIndex gives -1 exactly
		// when the column is absent.
		int c1 = cur1.getColumnIndex(MPTYPE);
		if (c1 < 0) {
			// Upgraded tables get MPTYPE as integer DEFAULT 0, so their old rows read 0, while a
			// freshly created table declares it as text with no default and unset rows read null.
			String sql2 = "ALTER TABLE " + T_NAME + " ADD COLUMN "
					+ MPTYPE + " integer  DEFAULT 0";
			db.execSQL(sql2);
		}
		// Closed before the base upgrade runs, so no cursor stays open on this table.
		cur1.close();
		super.upgradeTable(db);

	}
	
	public static String getT_NAME() {
		return T_NAME;
	}

	public static String getID() {
		return ID;
	}

	public static String getMESSAGE_ID() {
		return MESSAGE_ID;
	}

	public static String getAVATAR() {
		return AVATAR;
	}

	public static String getTIME() {
		return TIME;
	}

	public static String getVOICETIME() {
		return VOICETIME;
	}

	public static String getCONTENT() {
		return CONTENT;
	}

	public static String getFILEID() {
		return FILEID;
	}

	/**
	 * Renames the column for all later SQL; rows already stored stay under the old column name.
	 */
	public static void setFILEID(String fILEID) {
		FILEID = fILEID;
	}

	public static String getCONTENTTYPE() {
		return CONTENTTYPE;
	}

	public static String getMESSAGETYPE() {
		return MESSAGETYPE;
	}

	public static String getSENDSTATE() {
		return SENDSTATE;
	}

	public static void setT_NAME(String t_NAME) {
		T_NAME = t_NAME;
	}

	public static void setID(String iD) {
		ID = iD;
	}

	public static void setMESSAGE_ID(String mESSAGE_ID) {
		MESSAGE_ID = mESSAGE_ID;
	}

	public static void setAVATAR(String aVATAR) {
		AVATAR = aVATAR;
	}

	public static void setTIME(String tIME) {
		TIME = tIME;
	}

	public static void setVOICETIME(String vOICETIME) {
		VOICETIME = vOICETIME;
	}

	public static void setCONTENT(String cONTENT) {
		CONTENT = cONTENT;
	}


	public static void setCONTENTTYPE(String cONTENTTYPE) {
		CONTENTTYPE = cONTENTTYPE;
	}

	public static void setMESSAGETYPE(String mESSAGETYPE) {
		MESSAGETYPE = mESSAGETYPE;
	}

	public static void setSENDSTATE(String sENDSTATE) {
		SENDSTATE = sENDSTATE;
	}

	public static String getSERVER_ID() {
		return SERVER_ID;
	}

	public static void setSERVER_ID(String sERVER_ID) {
		SERVER_ID = sERVER_ID;
	}

	public static String getNAME() {
		return NAME;
	}

	public static void setNAME(String nAME) {
		NAME = nAME;
	}

	public static String getMPTYPE() {
		return MPTYPE;
	}

	public static void setMPTYPE(String MPTYPE) {
		QinziMessageTable.MPTYPE = MPTYPE;
	}
	
}
