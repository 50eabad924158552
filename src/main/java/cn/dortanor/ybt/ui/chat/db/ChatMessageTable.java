/*
 * Defines the CHAT_MESSAGE_PAGE SQLite table for stored chat messages on top of Table: its name,
 * column names, create statement and column list. Column names live in public static mutable
 * fields. getCreateSql and getColumns read them at call time, so a static setter called earlier
 * changes the names every instance uses. All columns except the autoincrement ID are declared
 * text, including TIME, so numeric timestamps end up stored as text.
 */
package cn.dortanor.ybt.ui.chat.db;

import android.content.Context;

import cn.dortanor.ybt.db.Table;

import java.io.Serializable;

public class ChatMessageTable extends Table implements Serializable {
	 private static final long serialVersionUID = -3520580321187081592L;
	/**
	 * Mutable and shared by every instance. Changing it redirects all later statements built by
	 * this class to another table.
	 */
	public static String T_NAME="CHAT_MESSAGE_PAGE";
	 public static String ID="ID";
	 public static String MESSAGE_ID="MESSAGE_ID";
	 public static String NAME="NAME";
public static String SERVER_ID="SERVER_ID";
	 public static String AVATAR="AVATAR";
	 public static String TIME="TIME";
	 public static String VOICETIME="VOICETIME";

	 public static String CONTENT="CONTENT";

	 public static String FILEID="FILEID";
	 
	 public static String CONTENTTYPE="CONTENTTYPE";

	 public static String MESSAGETYPE="MESSAGETYPE";

	 public static String SENDSTATE="SENDSTATE";
	
	 public ChatMessageTable(Context ctx) {
		super(ctx);

	}
	@Override
	public String getCreateSql() {
	
		 // IF NOT EXISTS makes repeated calls harmless. AUTOINCREMENT makes SQLite never reuse the
		 // id of a deleted row.
		 return "create table IF NOT EXISTS "+T_NAME+"("+ID+"  integer primary key autoincrement,"+
		                        MESSAGE_ID+" text,"+NAME+" text,"+SERVER_ID+" text,"+AVATAR+" text,"+ TIME+" text,"+ VOICETIME+" text,"+ 
	                  CONTENT+" text," +FILEID+" text,"+ CONTENTTYPE+" text,"+ MESSAGETYPE+" text,"+ SENDSTATE+" text)";
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		// Listed in the same order as the create statement, with ID first, so positional reads of
		// a query built from this list match these names.
		return new String[] { ID,MESSAGE_ID, NAME,SERVER_ID,AVATAR, TIME,VOICETIME, CONTENT,FILEID, CONTENTTYPE, MESSAGETYPE,SENDSTATE };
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
	 * The static setters rename the table or a column for the whole process. A table already
	 * created under the old names is left as it is, because the create statement only runs IF NOT
	 * EXISTS.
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
