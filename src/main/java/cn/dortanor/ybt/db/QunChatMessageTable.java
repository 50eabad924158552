/*
 * Describes the SQLite table for group chat messages, with the same columns as the single-chat
 * message table plus GROUPMEMBER_ID. The public static names feed getCreateSql and getColumns, and
 * setters let callers rename the table or any column for every instance at once. This class does
 * not override upgradeTable, so existing tables are not checked for missing columns here.
 */
package cn.dortanor.ybt.db;

import android.content.Context;

import java.io.Serializable;

public class QunChatMessageTable extends Table implements Serializable {
	private static final long serialVersionUID = -3520580321187081592L;
	/**
	 * Static and mutable, so one setT_NAME call changes the table that every instance creates and
	 * queries.
	 */
	public static String T_NAME = "QUN_CHAT_MESSAGE_PAGE";
	public static String ID = "ID";// id
	public static String MESSAGE_ID = "MESSAGE_ID";
	public static String GROUPMEMBER_ID = "GROUPMEMBER_ID";
	public static String NAME = "NAME";
	public static String SERVER_ID = "SERVER_ID";// 当前用户登录发送消息所属服务器地址
													// id
	public static String AVATAR = "AVATAR";// 好友的头像
	public static String TIME = "TIME";
	public static String VOICETIME = "VOICETIME";
	public static String CONTENT = "CONTENT";
	public static String FILEID = "FILEID";
	public static String CONTENTTYPE = "CONTENTTYPE";
	public static String MESSAGETYPE = "MESSAGETYPE";
	public static String SENDSTATE = "SENDSTATE";

	public QunChatMessageTable(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {
		// Only ID is typed as integer, auto-assigned when an insert leaves it out; every other
		// value, including TIME and VOICETIME, is stored as text.
		String sql = "create table IF NOT EXISTS " + T_NAME + "(" + ID
				+ "  integer primary key autoincrement," + MESSAGE_ID + " text,"
				+ GROUPMEMBER_ID + " text," + NAME + " text," + SERVER_ID
				+ " text," + AVATAR + " text," + TIME + " text," + VOICETIME
				+ " text," + CONTENT + " text," + FILEID + " text,"
				+ CONTENTTYPE + " text," + MESSAGETYPE + " text," + SENDSTATE
				+ " text" + ")";
		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		// Lists all thirteen columns in create order, with GROUPMEMBER_ID third, so positional
		// reads must follow this order.
		String[] columns = { ID, MESSAGE_ID, GROUPMEMBER_ID, NAME, SERVER_ID,
				AVATAR, TIME, VOICETIME, CONTENT, FILEID, CONTENTTYPE,
				MESSAGETYPE, SENDSTATE };
		return columns;
		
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
	 * Renaming after the table exists leaves the stored table under its old name, and later
	 * statements then point at the new one.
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

	public static String getFILEID() {
		return FILEID;
	}

	public static void setFILEID(String fILEID) {
		FILEID = fILEID;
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

	public static String getGROUPMEMBER_ID() {
		return GROUPMEMBER_ID;
	}

	public static void setGROUPMEMBER_ID(String gROUPMEMBER_ID) {
		GROUPMEMBER_ID = gROUPMEMBER_ID;
	}
}
