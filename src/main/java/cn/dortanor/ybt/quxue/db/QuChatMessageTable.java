/*
 * Describes the SQLite table that stores chat messages to its Table base class: the create
 * statement, the table name, the column list and an upgrade step. Every column except the
 * autoincrement integer ID is text, so times, voice lengths and states are stored as strings.
 * Column names live in static, non-final fields with public static getters and setters, so the
 * create SQL and getColumns use whatever values are current when they run.
 */
package cn.dortanor.ybt.quxue.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

import java.io.Serializable;

public class QuChatMessageTable extends Table implements Serializable{

	private static final long serialVersionUID = -3520580321187081593L;
	/**
	 * Changing this or any column name through a setter alters the SQL and column arrays built
	 * afterwards, but not a table already created.
	 */
	public static String T_NAME = "QUWAN_CHAT_MESSAGE_PAGE";
	public static String ID = "ID";
	public static String MESSAGE_ID = "MESSAGE_ID";
	public static String NAME="NAME";
	public static String SERVER_ID = "SERVER_ID";
	public static String AVATAR = "AVATAR";
	public static String TIME = "TIME";
	public static String VOICETIME = "VOICETIME";
	public static String CONTENT = "CONTENT";
	public static String FILEID = "FILEID";
	public static String CONTENTTYPE = "CONTENTTYPE";//文件类型--图片、音频等
	public static String MESSAGETYPE = "MESSAGETYPE";//消息类型--发送、接收
	public static String SENDSTATE = "SENDSTATE";//发送状态

	public QuChatMessageTable(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		// Builds e.g. "create table IF NOT EXISTS QUWAN_CHAT_MESSAGE_PAGE(ID  integer primary key
		// autoincrement,MESSAGE_ID text,..."; IF NOT EXISTS makes running it again a no-op once
		// the table exists.
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + ID
				+ "  integer primary key autoincrement," + MESSAGE_ID
				+ " text," + NAME+" text,"+SERVER_ID
				+ " text," + AVATAR + " text," + TIME + " text," + VOICETIME
				+ " text," + CONTENT + " text," + FILEID + " text,"
				+ CONTENTTYPE + " text," + MESSAGETYPE + " text," + SENDSTATE
				+ " text)";
		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		// Same column order as the create SQL, with ID first.
		String[] columns = { ID, MESSAGE_ID,NAME,SERVER_ID, AVATAR, TIME, VOICETIME,
				CONTENT, FILEID, CONTENTTYPE, MESSAGETYPE, SENDSTATE };
		return columns;
	}

	/**
	 * 升级表
	 */
	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// Repeats the create statement so an upgrade adds the table when it is missing; an
		// existing table keeps its columns, since IF NOT EXISTS skips it.
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + ID
				+ "  integer primary key autoincrement," + MESSAGE_ID
				+ " text," + NAME+" text,"+SERVER_ID
				+ " text," + AVATAR + " text," + TIME + " text," + VOICETIME
				+ " text," + CONTENT + " text," + FILEID + " text,"
				+ CONTENTTYPE + " text," + MESSAGETYPE + " text," + SENDSTATE
				+ " text)";
		db.execSQL(sql);
		// Called after execSQL, so the base upgrade step runs once the table is present.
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
	 * Static setters like this one replace a shared name, affecting every instance and every later
	 * SQL build.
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



}
