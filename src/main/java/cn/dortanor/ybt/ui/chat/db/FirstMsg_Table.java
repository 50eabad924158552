/*
 * Defines the FIRSTPARENT_MSG table for the shared Table base class. getCreateSql builds its
 * schema from the static column-name fields, isExitMSG checks whether a message ID already has a
 * row, and insertMsg builds a row and passes it to DbUtils.insert. The column names are static
 * fields with static setters, so reassigning one changes every SQL string built here afterwards,
 * including the schema if the table has not been created yet.
 */
package cn.dortanor.ybt.ui.chat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import cn.dortanor.ybt.db.Table;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.ybt.util.DbUtils;

public class FirstMsg_Table  extends Table {
	/**
	 * This name is private but can be changed through setT_NAME, and getCreateSql and isExitMSG
	 * read it on every call, so a new name redirects both.
	 */
	private static String T_NAME="FIRSTPARENT_MSG";//表名
	public static String ID ="ID";//自增ID
	public static String MESSAGE_ID ="MESSAGE_ID";//消息ID
	
	public static String MESSAGE_TYPE = "MESSAGE_TYPE";//消息类型
	public static String MESSAGE_IMAGE = "MESSAGE_IMAGE";//头像
	public static String MESSAGE_NAME = "MESSAGE_NAME";//姓名
	public static String MESSAGE_CONTENT = "MESSAGE_CONTENT";//内容
	public static String MESSAGE_READABLE = "MESSAGE_READABLE";
	public static String MESSAGE_TIME = "MESSAGE_TIME";//时间
	public static String MESSAGE_TOP = "MESSAGE_TOP";//是否置顶
	public static String MESSAGE_NOTICE = "MESSAGE_NOTICE";//是否免打扰
	public static String MESSAGE_TOP_TIME = "MESSAGE_TOP_TIME";//置顶时间
	public static String CREATEDATE= "CREATEDATE";
	/**
	 * This field is static, so every instance shares it and the most recently constructed
	 * instance's context replaces any earlier one.
	 */
	public static Context context;
	public FirstMsg_Table(Context context) {
		super(context);
		this.context=context;
	}
	//sql 语句
	@Override
	public String getCreateSql() {
		// CREATEDATE and the autoincrement ID are the only integer columns; every other field, the
		// top flag and top time included, is stored as text.
		return "create table IF NOT EXISTS "+T_NAME+"("
		+   ID+"  integer primary key autoincrement,"
		+	MESSAGE_ID+" text,"
		+   MESSAGE_TYPE+" text,"
		+	MESSAGE_IMAGE+" text,"
		+	MESSAGE_NAME+" text,"
		+	MESSAGE_CONTENT+" text,"
		+	MESSAGE_READABLE+" text,"
		+	MESSAGE_TIME+" text,"
		+	MESSAGE_TOP+" text,"
		+	MESSAGE_NOTICE+" text,"
		+	MESSAGE_TOP_TIME+" text,"
		+	CREATEDATE+" integer)";
	}
	@Override
	public String getTableName() {
		return T_NAME;
	}
	@Override
	public String[] getColumns() {
		String[] table_columns={
				ID,MESSAGE_ID,MESSAGE_TYPE,MESSAGE_IMAGE,MESSAGE_NAME,MESSAGE_CONTENT,MESSAGE_READABLE,MESSAGE_TIME,MESSAGE_TOP,MESSAGE_NOTICE,MESSAGE_TOP_TIME,CREATEDATE};
		return null;
		
	}
	
	/**
	 * 是否存在
	 * @param activity
	 * @return
	 */
	public static boolean isExitMSG(Context activity,String articleID){

		boolean isHave=false; 
		// The MessageMainpageTable instance only runs the QueryBySQL call, while the SQL string
		// itself names FIRSTPARENT_MSG.
		MessageMainpageTable msg=new MessageMainpageTable(activity);
		// sqlEscapeString wraps the ID in single quotes and doubles any quote inside it, so it
		// stays one literal. A null ID becomes MESSAGE_ID = NULL, which SQL never treats as true,
		// so the method returns false.
		String quotedArticleId = articleID == null ? "NULL" : DatabaseUtils.sqlEscapeString(articleID);
		String sql="select * from "+T_NAME+" where "+MESSAGE_ID+"= "+quotedArticleId;
		Cursor c=msg.QueryBySQL(sql);
		// Any matching row gives true, and several rows with the same message ID give the same
		// result.
		if(c.getCount()!=0)
			isHave=true;
		else
			isHave=false;
		if(c!=null)
			c.close();
		return isHave;
	}
	
	
	/**
	 * The keys match QinziMessageTable's column names, not this table's schema. SERVER_ID is
	 * stored under the ID key, and the messageType argument, not MESSAGETYPE, is passed as
	 * DbUtils.insert's first argument.
	 */
	public static void insertMsg(String SERVER_ID,String MESSAGE_ID,String AVATAR,long TIME,String TIME_VOICE,String CONTENT,String CONTENTTYPE,String MESSAGETYPE,String SENDSTATE,String messageType) {
		ContentValues values=new ContentValues();
		values.put("ID", SERVER_ID);
		values.put("MESSAGE_ID", MESSAGE_ID);
		values.put("AVATAR", AVATAR);
		// TIME is boxed as a Long, so ContentValues stores a number rather than text.
		values.put("TIME", Long.valueOf(TIME));
		values.put("VOICETIME", TIME_VOICE);
		values.put("CONTENT", CONTENT);
		values.put("CONTENTTYPE", CONTENTTYPE);
		values.put("MESSAGETYPE", MESSAGETYPE);
		values.put("SENDSTATE", SENDSTATE);
		DbUtils.insert(messageType, values);
	}
	
	
	public static String getT_NAME() {
		return T_NAME;
	}
	/**
	 * This is an instance method, but it writes the static name, so the change reaches every
	 * instance.
	 */
	public void setT_NAME(String t_NAME) {
		T_NAME = t_NAME;
	}
	public static String getID() {
		return ID;
	}
	public static void setID(String iD) {
		ID = iD;
	}
	public static String getMESSAGE_ID() {
		return MESSAGE_ID;
	}
	/**
	 * Changing this name changes the column that isExitMSG filters on. An existing table keeps its
	 * old columns, because nothing here alters it.
	 */
	public static void setMESSAGE_ID(String mESSAGE_ID) {
		MESSAGE_ID = mESSAGE_ID;
	}
	public static String getMESSAGE_TYPE() {
		return MESSAGE_TYPE;
	}
	public static void setMESSAGE_TYPE(String mESSAGE_TYPE) {
		MESSAGE_TYPE = mESSAGE_TYPE;
	}
	public static String getMESSAGE_IMAGE() {
		return MESSAGE_IMAGE;
	}
	public static void setMESSAGE_IMAGE(String mESSAGE_IMAGE) {
		MESSAGE_IMAGE = mESSAGE_IMAGE;
	}
	public static String getMESSAGE_NAME() {
		return MESSAGE_NAME;
	}
	public static void setMESSAGE_NAME(String mESSAGE_NAME) {
		MESSAGE_NAME = mESSAGE_NAME;
	}
	public static String getMESSAGE_CONTENT() {
		return MESSAGE_CONTENT;
	}
	public static void setMESSAGE_CONTENT(String mESSAGE_CONTENT) {
		MESSAGE_CONTENT = mESSAGE_CONTENT;
	}
	public static String getMESSAGE_READABLE() {
		return MESSAGE_READABLE;
	}
	public static void setMESSAGE_READABLE(String mESSAGE_READABLE) {
		MESSAGE_READABLE = mESSAGE_READABLE;
	}
	public static String getMESSAGE_TIME() {
		return MESSAGE_TIME;
	}
	public static void setMESSAGE_TIME(String mESSAGE_TIME) {
		MESSAGE_TIME = mESSAGE_TIME;
	}
	public static String getMESSAGE_TOP() {
		return MESSAGE_TOP;
	}
	public static void setMESSAGE_TOP(String mESSAGE_TOP) {
		MESSAGE_TOP = mESSAGE_TOP;
	}
	public static String getMESSAGE_NOTICE() {
		return MESSAGE_NOTICE;
	}
	public static void setMESSAGE_NOTICE(String mESSAGE_NOTICE) {
		MESSAGE_NOTICE = mESSAGE_NOTICE;
	}
	public static String getMESSAGE_TOP_TIME() {
		return MESSAGE_TOP_TIME;
	}
	public static void setMESSAGE_TOP_TIME(String mESSAGE_TOP_TIME) {
		MESSAGE_TOP_TIME = mESSAGE_TOP_TIME;
	}
	public static String getCREATEDATE() {
		return CREATEDATE;
	}
	public static void setCREATEDATE(String cREATEDATE) {
		CREATEDATE = cREATEDATE;
	}
	
}
