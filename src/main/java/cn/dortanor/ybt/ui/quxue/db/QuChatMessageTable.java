/*
 * Defines the schema of the QUWAN_CHAT_MESSAGE_PAGE chat message table for the shared Table base
 * class. Column names are public static, non-final strings. The same strings feed getCreateSql,
 * getColumns, upgradeTable and any caller that builds queries from them, and the static getters
 * and setters read and replace those shared names. Every column except the autoincrement ID is
 * stored as text, including times, voice durations and the numeric codes for message type and send
 * state.
 */
package cn.dortanor.ybt.ui.quxue.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.dortanor.ybt.db.Table;

import java.io.Serializable;

/**
 * The column names are static fields, so they are never written into the serialized form of an
 * instance.
 */
public class QuChatMessageTable extends Table implements Serializable  {
	/**
	 * A fixed serialVersionUID keeps serialized instances compatible for as long as the value
	 * stays unchanged.
	 */
	private static final long serialVersionUID = -3520580321187081593L;
	public static String T_NAME = "QUWAN_CHAT_MESSAGE_PAGE";
	public static String ID = "ID";
	public static String MESSAGE_ID = "MESSAGE_ID";
	public static String SERVER_ID = "SERVER_ID"; // 消息发送者 id
	public static String NAME = "NAME"; // 消息发送者name
	public static String AVATAR = "AVATAR";
	public static String TIME = "TIME"; // 消息时间
	public static String VOICETIME = "VOICETIME"; // 录音时长
	public static String CONTENT = "CONTENT"; 
	public static String FILEID = "FILEID"; 
	public static String CONTENTTYPE = "CONTENTTYPE";//mime
	public static String MESSAGETYPE = "MESSAGETYPE";//1-->普通消息
													 //2-->群通知
	public static String SENDSTATE = "SENDSTATE";    //0-->发送中
													 //1-->发送成功
													 //2-->发送失败
	public QuChatMessageTable(Context context) {
		super(context);
	}

	@Override
	public String getCreateSql() {
		StringBuilder sb = new StringBuilder();
		sb.append("create table IF NOT EXISTS ");
		sb.append(T_NAME);
		sb.append("(");
		// ID is the autoincrement key. MESSAGE_ID is a separate text column with no unique
		// constraint, so the schema itself does not stop one message id from appearing on several
		// rows.
		sb.append(ID + "  integer primary key autoincrement,");
		sb.append(MESSAGE_ID + " text,");
		// NAME comes before SERVER_ID here, in getColumns and in upgradeTable, so all three keep
		// the same column order.
		sb.append(NAME + " text,");
		sb.append(SERVER_ID + " text,");
		sb.append(AVATAR + " text,");
		sb.append(TIME + " text,");
		sb.append(VOICETIME + " text,");
		sb.append(CONTENT + " text,");
		sb.append(FILEID + " text,");
		sb.append(CONTENTTYPE + " text,");
		sb.append(MESSAGETYPE + " text,");
		sb.append(SENDSTATE + " text");
		sb.append(")");
		return sb.toString();
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		// The returned order matches the create statement column for column.
		return new String[] { ID,
							  MESSAGE_ID,
							  NAME,
							  SERVER_ID,
							  AVATAR,
							  TIME,
							  VOICETIME,
							  CONTENT,
							  FILEID,
							  CONTENTTYPE,
							  MESSAGETYPE,
							  SENDSTATE };
	}

	@Override
	public void upgradeTable(SQLiteDatabase db) {
		// Repeats the create statement as one concatenation. A column added to getCreateSql must
		// also be added here, because IF NOT EXISTS does not change a table that already exists.
		String create = "create table IF NOT EXISTS " + T_NAME + "(" + ID
				+ "  integer primary key autoincrement," + "" + MESSAGE_ID
				+ " text," + "" + NAME + " text," + SERVER_ID + " text,"
				+ AVATAR + " text," + TIME + " text,"
				+ VOICETIME + " text,"
				+ CONTENT + " text," + FILEID + " text," + CONTENTTYPE + " text,"
				+ MESSAGETYPE + " text," + SENDSTATE + " text" + ")";
		db.execSQL(create);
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
	 * Each setter replaces a static name shared by all instances. The change shows up in every
	 * later getCreateSql, getColumns and upgradeTable call, but it does not rename a column in a
	 * table that already exists.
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

	/**
	 * Changing T_NAME also changes what getTableName returns, so later operations through the base
	 * class address a different table.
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

   
	
}
