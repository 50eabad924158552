/*
 * Describes the QINZI_MESSAGE_PAGE message table for the shared Table base class. getCreateSql and
 * getColumns list the same thirteen columns in the same order. upgradeTable brings an older
 * database to that layout by adding MPTYPE when it is missing, then hands off to the base class
 * upgrade. Every column name is a static field with a static setter, so reassigning one changes
 * all SQL built afterwards, for all instances.
 */
package cn.dortanor.ybt.ui.chat.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

import java.io.Serializable;

public class QinziMessageTable extends Table implements Serializable {

	private static final long serialVersionUID = -2273489631826345535L;

	public static String T_NAME = "QINZI_MESSAGE_PAGE";
	public static String ID = "ID";
	public static String MESSAGE_ID = "MESSAGE_ID";

	public static String NAME = "NAME";
	public static String SERVER_ID = "SERVER_ID";

	public static String AVATAR = "AVATAR";
	public static String TIME = "TIME";

	public static String VOICETIME = "VOICETIME";
	public static String CONTENT = "CONTENT";
	public static String FILEID = "FILEID";
	public static String CONTENTTYPE = "CONTENTTYPE";
	public static String MESSAGETYPE = "MESSAGETYPE";

	public static String SENDSTATE = "SENDSTATE";// 状态

	public static String MPTYPE = "MPTYPE";

	public QinziMessageTable(Context context) {
		super(context);
	}

	// sql 语句
	@Override
	public String getCreateSql() {
		// Every column except the autoincrement ID is text, so any ordering on TIME compares
		// strings.
		return "create table IF NOT EXISTS " + T_NAME + "(" + ID
				+ "  integer primary key autoincrement," + MESSAGE_ID
				+ " text," + NAME + " text,"
				+SERVER_ID +" text,"
				+ AVATAR + " text," + TIME + " text,"
				+VOICETIME + " text," + CONTENT + " text," + FILEID + " text,"+ CONTENTTYPE
				+ " text," + MESSAGETYPE + " text," + SENDSTATE
				+ " text,"+MPTYPE+" text)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		// A new array is built on each call, so a caller that edits it does not affect the next
		// call.
		return new String[] { ID, MESSAGE_ID, NAME,SERVER_ID, AVATAR, TIME,VOICETIME,CONTENT,FILEID,
				CONTENTTYPE, MESSAGETYPE,SENDSTATE,MPTYPE  };

	}
	
	@Override
	public void upgradeTable(SQLiteDatabase db) {

		// 取得该表的游标
		Cursor cursor = db.query(getTableName(), null, null, null, null, null,
				null);
		if (cursor.getColumnIndex(MPTYPE) < 0) {
			// A column added here is typed integer with default 0, so rows from before the upgrade
			// read MPTYPE as 0. A table made by getCreateSql holds MPTYPE as text with no default.
			db.execSQL("ALTER TABLE " + T_NAME

			+ " ADD COLUMN " + MPTYPE + " integer  DEFAULT 0");
		}

		cursor.close();

		// The base upgrade runs after the column is added, so any work it does on this table finds
		// MPTYPE present.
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

	/**
	 * Reassigning the name redirects getTableName, getCreateSql and upgradeTable; nothing here
	 * renames a table that already exists.
	 */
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

	public static void setMPTYPE(String mPTYPE) {
		MPTYPE = mPTYPE;
	}

}
