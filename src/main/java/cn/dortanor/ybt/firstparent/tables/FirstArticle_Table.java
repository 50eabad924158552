/*
 * Describes the local SQLite table of articles, keyed by article id and linked to a message
 * through MSGID, and checks whether an article is already stored. getCreateSql builds the schema
 * from static column-name fields, and isExitArticle queries the same table name through a
 * MessageMainpageTable. Every name is a writable static shared by all instances, so a setter call
 * changes the SQL built afterwards anywhere.
 */
package cn.dortanor.ybt.firstparent.tables;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import cn.dortanor.ybt.db.MessageMainpageTable;
import cn.dortanor.ybt.db.Table;

public class FirstArticle_Table extends Table{
	/**
	 * Writable through setT_NAME, so getCreateSql, getTableName and isExitArticle all use whatever
	 * name was set last.
	 */
	private static String T_NAME = "FIRSTPARENT_ARTICLE";

	private static String ARTICLEID = "ARTICLEID";  // 文章Id
	private static String ARTICLEIMG = "ARTICLEIMG";  // 文章图片
	private static String ARTICLEDIGEST = "ARTICLEDIGEST";  // 文章摘要
	private static String ARTICLETITLE = "ARTICLETITLE";  // 文章标题
 
	public static String ARTICLEIMG_LOCAL = "ARTICLEIMG_LOCAL";  // 文章图片本地路径
	public static String MSGID = "MSGID";  // 指向文章消息Id
	public static String CREATEDATE = "CREATEDATE";  // 创建时间
	
	/**
	 * Holds the constructor's context; isExitArticle takes its own context argument instead.
	 */
	public Context ctx;

	public FirstArticle_Table(Context cxt) {
		super(cxt);
		ctx = cxt;
	}

	public String getCreateSql() {
		// IF NOT EXISTS lets this run again without error once the table exists, and ARTICLEID as
		// integer primary key allows only one row per article id.
		return "create table IF NOT EXISTS " + T_NAME + "("
				+ ARTICLEID + " integer primary key, "
				+ ARTICLETITLE + " text,"
				+ ARTICLEIMG + " text,"
				+ ARTICLEIMG_LOCAL + " text,"
				+ ARTICLEDIGEST + " text,"
				+ MSGID + " integer,"
				+ CREATEDATE + " integer)";
	}

	public String getTableName() {
		return T_NAME;
	}

	public String[] getColumns() {
		String [] str = {ARTICLEID,ARTICLETITLE,ARTICLEIMG,ARTICLEIMG_LOCAL,ARTICLEDIGEST,MSGID,CREATEDATE};
		return null;
	}
	
	// 判断本地是否存有记录
	public static boolean isExitArticle(Context context, String article_id){
		boolean is = true;
		MessageMainpageTable db = new MessageMainpageTable(context);
		// sqlEscapeString quotes the id, so "12" gives ...where ARTICLEID= '12', which SQLite
		// converts to match the integer column. A null id becomes the bare SQL null, which matches
		// no row, so the result is false. The column here is the literal ARTICLEID, not the
		// ARTICLEID field.
		String sql = "select * from " + T_NAME + " where ARTICLEID= "
				+ (article_id == null ? "null" : DatabaseUtils.sqlEscapeString(article_id));
		Cursor cursor  =  db.QueryBySQL(sql);
		if(cursor.getCount() == 0){
			is = false;
		}
		if (cursor != null) {
			cursor.close();
		}
		return is;
	}
 
	public static String getT_NAME() {
		return T_NAME;
	}
	/**
	 * Instance method writing a static field, so one instance renames the table for all of them.
	 */
	public void setT_NAME(String t_NAME) {
		T_NAME = t_NAME;
	}

	public static String getARTICLEID() {
		return ARTICLEID;
	}

	public static void setARTICLEID(String aRTICLEID) {
		ARTICLEID = aRTICLEID;
	}

	public static String getARTICLEIMG() {
		return ARTICLEIMG;
	}

	public static void setARTICLEIMG(String aRTICLEIMG) {
		ARTICLEIMG = aRTICLEIMG;
	}

	public static String getARTICLEDIGEST() {
		return ARTICLEDIGEST;
	}

	public static void setARTICLEDIGEST(String aRTICLEDIGEST) {
		ARTICLEDIGEST = aRTICLEDIGEST;
	}

	public static String getARTICLETITLE() {
		return ARTICLETITLE;
	}

	public static void setARTICLETITLE(String aRTICLETITLE) {
		ARTICLETITLE = aRTICLETITLE;
	}

	public static String getARTICLEIMG_LOCAL() {
		return ARTICLEIMG_LOCAL;
	}

	public static void setARTICLEIMG_LOCAL(String aRTICLEIMG_LOCAL) {
		ARTICLEIMG_LOCAL = aRTICLEIMG_LOCAL;
	}
 
	public static String getMSGID() {
		return MSGID;
	}

	public static void setMSGID(String mSGID) {
		MSGID = mSGID;
	}

	public static String getCREATEDATE() {
		return CREATEDATE;
	}

	public static void setCREATEDATE(String cREATEDATE) {
		CREATEDATE = cREATEDATE;
	}
	
}
