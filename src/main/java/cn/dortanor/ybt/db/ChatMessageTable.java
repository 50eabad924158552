/*
 * Defines the CHAT_MESSAGE_PAGE table: its column names, create statement and column array. The
 * names are public static non-final fields, exposed through static getters and setters.
 * getCreateSql, getColumns and getTableName read them at call time, so a setter changes the name
 * every later call uses across the whole process.
 */
package cn.dortanor.ybt.db;

import android.content.Context;

import java.io.Serializable;

public class ChatMessageTable extends Table implements Serializable{
	private static final long serialVersionUID = -3520580321187081592L;

	public static String T_NAME = "CHAT_MESSAGE_PAGE";
	/**
	 * Local autoincrement key, kept apart from MESSAGE_ID and SERVER_ID, which are text.
	 */
	public static String ID = "ID";
	/** 消息唯一标识 */
	public static String MESSAGE_ID = "MESSAGE_ID";
	/**用户名*/
	public static  String NAME="NAME";
	/**服务器生产的ID*/
	public  static  String SERVER_ID="SERVER_ID";
	/** 头像 */
	public static String AVATAR = "AVATAR";
	/** 发言时间 */
	public static String TIME = "TIME";
	/** 语音长度 */
	public static String VOICETIME = "VOICETIME";
	/** 发言内容 */
	public static String CONTENT = "CONTENT";
	/**文件ID*/
	public static String FILEID="FILEID";
	/** 发言内容类型 */
	public static String CONTENTTYPE = "CONTENTTYPE";
	/** 消息分类 */
	public static String MESSAGETYPE = "MESSAGETYPE";
	/** 发送状态 */
	public static String SENDSTATE = "SENDSTATE";

	
	public ChatMessageTable(Context ctx) {
		super(ctx);
	}

	@Override
	public String getCreateSql() {		
		// Every column except ID is text, TIME and VOICETIME included; the order matches
		// getColumns.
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
				+ SENDSTATE
				+ " text)";	
		return sql;
	}

	@Override
	public String getTableName() {		
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		// Twelve names in the same order as the create statement.
		String[] columns = { ID, MESSAGE_ID,NAME,SERVER_ID, AVATAR, TIME,
				VOICETIME, CONTENT,FILEID,CONTENTTYPE, MESSAGETYPE, SENDSTATE };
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
	public static String getFILEID() {
		return FILEID;
	}
	/**
	 * Because the create statement uses IF NOT EXISTS, renaming a column after the table exists
	 * leaves the stored table with the old name while getColumns returns the new one.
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
	 * Also changes what getTableName returns, and so the table every later statement targets.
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
