/*
 * Describes the FIRSTPARENT_ARTICLE SQLite table of articles, keyed by an integer ARTICLEID, with
 * title, remote and local image, digest, an integer MSGID and an integer CREATEDATE. isExitArticle
 * checks whether a row with a given id exists. It builds a select against this table and runs it
 * through a MessageMainpageTable instance, created only to issue the query. Table and column names
 * are static, so a setter changes the names used by both the create statement and the lookup.
 */
package cn.dortanor.ybt.ui.chat.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import cn.dortanor.ybt.db.Table;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;

public class FirstArticle_Table extends Table {
	public Context ctx;
	private static  String T_NAME="FIRSTPARENT_ARTICLE";
	private static  String ARTICLEID="ARTICLEID";
	private static  String ARTICLEIMG="ARTICLEIMG";
	private static String ARTICLEDIGEST="ARTICLEDIGEST";
	private static String ARTICLETITLE="ARTICLETITLE";
	
	public static String ARTICLEIMG_LOCAL="ARTICLEIMG_LOCAL";
	
	public static String MSGID="MSGID";
	public static String CREATEDATE="CREATEDATE";
	
	public FirstArticle_Table(Context ctx) {
		super(ctx);
		this.ctx=ctx;
	}
	@Override
	public String getCreateSql() {
		// ARTICLEID is an integer primary key, so a second insert with the same id violates the
		// key. isExitArticle can detect that case beforehand.
		return "create table IF NOT EXISTS "+T_NAME+"("+ARTICLEID+" integer primary key, "+ARTICLETITLE+" text,"+ARTICLEIMG+" text,"+
	   ARTICLEIMG_LOCAL+" text,"+ARTICLEDIGEST+" text,"+MSGID+" integer,"+CREATEDATE+" integer)";
	}
	@Override
	public String getTableName() {
		
		return T_NAME;
	}
	@Override
	public String[] getColumns() {
	String [] s=new String[]{ARTICLEID, ARTICLETITLE, ARTICLEIMG,ARTICLEIMG_LOCAL, ARTICLEDIGEST,MSGID,CREATEDATE};
		
		return null;
	}
	

	/**
	 * Returns true when at least one row matches. A null id becomes the SQL literal null, and
	 * ARTICLEID = null is never true, so the result is false. For example, id "42" becomes '42',
	 * and ARTICLEID's integer affinity converts it so it equals a stored 42.
	 */
	public static boolean isExitArticle(Context ctx,String id){
        boolean flag=false;
        // id is quoted as an SQL literal so it cannot alter the query
        String sql="select * from "+T_NAME+" where ARTICLEID= "+(id==null?"null":DatabaseUtils.sqlEscapeString(id));
         // The SQL names this class's table, so the MessageMainpageTable instance only serves to
         // execute it.
         Cursor c=new MessageMainpageTable(ctx).QueryBySQL(sql);
        if(c.getCount()==0){
        	flag=false;
            
        }
        else{
            flag=true;
        }
        // The count is read before closing, and closing releases the cursor before the result is
        // returned.
        if(c!=null){
            c.close();
        }
        return flag;
    }
	
	public static String getT_NAME() {
		return T_NAME;
	}
	/**
	 * An instance method that writes the static name, so calling it on any instance renames the
	 * table for all of them.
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
