/*
 * Describes the local message list table and offers two static helpers: isExitMSG checks whether a
 * message id is already stored, and insertMsg writes a row of chat-style values into a table the
 * caller names. Each row has an autoincrement ID plus a server message id, type, display fields,
 * and read, pinned and reminder flags stored as "1"/"0" text. Column and table names are writable
 * statics, and the constructor stores its context in a static field, so all instances share them.
 */
package cn.dortanor.ybt.firstparent.tables;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import cn.dortanor.ybt.db.MessageMainpageTable;
import cn.dortanor.ybt.db.Table;
import cn.dortanor.ybt.util.DbUtils;

public class FirstMsg_Table extends Table{
	private static String T_NAME = "FIRSTPARENT_MSG";
	
	/**
	 * Overwritten by each constructor call, so it holds the context of the most recently created
	 * instance.
	 */
	public static Context context;
	
	public static String ID = "ID"; // 数据库自增长(主键)
	public static String MESSAGE_ID = "MESSAGE_ID"; // 消息主键
	public static String MESSAGE_TYPE = "MESSAGE_TYPE"; // 消息类型:"article"文章,"notice"通告，"card"卡片
	public static String MESSAGE_IMAGE = "MESSAGE_IMAGE";
	public static String MESSAGE_NAME = "MESSAGE_NAME";
	public static String MESSAGE_CONTENT = "MESSAGE_CONTENT";
	public static String MESSAGE_READABLE = "MESSAGE_READABLE";  // 是否已读："1"已读,"0"未读
	public static String MESSAGE_TIME = "MESSAGE_TIME"; // 发送时间
	public static String MESSAGE_TOP = "MESSAGE_TOP";  // 是否置顶"1"置顶,"0"未置顶
	public static String MESSAGE_NOTICE = "MESSAGE_NOTICE";  //消息提醒（是否提醒，"1"提醒,"0"不提醒）
	public static String MESSAGE_TOP_TIME = "MESSAGE_TOP_TIME";  //置顶时间
	public static String CREATEDATE = "CREATEDATE";  //创建时间

	public FirstMsg_Table(Context ctx) {
		super(ctx);
		context = ctx;
	}

	@Override
	public String getCreateSql() {
		// With autoincrement SQLite never reuses an ID, even after deletes. MESSAGE_ID is plain
		// text with no unique constraint, so callers use isExitMSG to avoid storing the same
		// message twice. MESSAGE_TIME and MESSAGE_TOP_TIME are text, so sorting on them compares
		// strings: "9" sorts after "10" unless values share a fixed width.
		String sql = "create table IF NOT EXISTS " + T_NAME + "("
				+ ID + "  integer primary key autoincrement,"
				+ MESSAGE_ID + " text,"
				+ MESSAGE_TYPE + " text,"
				+ MESSAGE_IMAGE + " text,"
				+ MESSAGE_NAME + " text,"
				+ MESSAGE_CONTENT + " text,"
				+ MESSAGE_READABLE + " text,"  
				+ MESSAGE_TIME + " text,"
				+ MESSAGE_TOP + " text,"
				+ MESSAGE_NOTICE + " text,"
				+ MESSAGE_TOP_TIME + " text,"
				+ CREATEDATE + " integer)";
		return sql;
	}

	@Override
	public String getTableName() {
		return T_NAME;
	}

	@Override
	public String[] getColumns() {
		String [] str = {ID,MESSAGE_ID,MESSAGE_TYPE,MESSAGE_IMAGE,MESSAGE_NAME,MESSAGE_CONTENT,MESSAGE_READABLE,MESSAGE_TIME,MESSAGE_TOP,MESSAGE_NOTICE,MESSAGE_TOP_TIME,CREATEDATE};
		return null;
	}

	
	// 判断本地是否存有记录
	public static boolean isExitMSG(Context context, String msg_id){
		boolean is = true;
		MessageMainpageTable db = new MessageMainpageTable(context);
		// The column comes from the MESSAGE_ID field. sqlEscapeString turns "m1" into 'm1' and
		// doubles embedded quotes, so "a'b" becomes 'a''b'. A null id becomes bare null, which
		// matches nothing, so the result is false.
		String sql = "select * from " + T_NAME + " where " + MESSAGE_ID + "= "
				+ (msg_id == null ? "null" : DatabaseUtils.sqlEscapeString(msg_id));
		Cursor cursor  =  db.QueryBySQL(sql);
		if(cursor.getCount() == 0){
			is = false;
		}
		if (cursor != null) {
			cursor.close();
		}
		return is;
	} 
	
	  /**
     * 向数据库插入一条信息 *
     */
    public static void insertMsg(String ID,String MESSAGE_ID,  String AVATAR, long TIME,
                                 String VOICETIME, String CONTENT, String CONTENTTYPE,
                                 String MESSAGETYPE,String state, String TableName) {
    	// The keys are fixed literals such as AVATAR, TIME and SENDSTATE rather than this class's
    	// column fields. The row goes to the table named by TableName, not T_NAME, so the keys
    	// must match that table's columns. The state argument is stored under SENDSTATE, and TIME
    	// is the only value put as a number.
    	ContentValues contentValue = new ContentValues();
    	contentValue.put("ID", ID);
    	contentValue.put("MESSAGE_ID", MESSAGE_ID);
    	contentValue.put("AVATAR", AVATAR);
    	contentValue.put("TIME", TIME);
    	contentValue.put("VOICETIME", VOICETIME);
    	contentValue.put("CONTENT", CONTENT);
    	contentValue.put("CONTENTTYPE", CONTENTTYPE);
    	contentValue.put("MESSAGETYPE", MESSAGETYPE);
    	contentValue.put("SENDSTATE", state);
    	DbUtils.insert(TableName, contentValue);
    }
	
	public static String getT_NAME() {
		return T_NAME;
	}
	/**
	 * Instance method writing the static name, so it renames the table for every instance and for
	 * isExitMSG.
	 */
	public void setT_NAME(String t_NAME) {
		T_NAME = t_NAME;
	}
	public static String getID() {
		return ID;
	}
	/**
	 * Later SQL uses the new name, while a table already created keeps the old one, since IF NOT
	 * EXISTS skips re-creation.
	 */
	public static void setID(String iD) {
		ID = iD;
	}
	public static String getMESSAGE_ID() {
		return MESSAGE_ID;
	}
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
