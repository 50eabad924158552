/*
 * Reads, replaces and updates splash advertisement rows in SplashAdTable. Each method opens its
 * own SplashAdTable from the given context, and getSplashAdlist and insertToSplashAd close it
 * before returning. insertToSplashAd replaces the whole stored set, and getSplashAdlist returns
 * only the rows whose window contains the current time. updateSplash rewrites the showed value of
 * the rows with one id.
 */
package cn.dortanor.ybt.ui.login.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.dortanor.ybt.ui.login.bean.SplashAd;

import java.util.ArrayList;
import java.util.List;

public class LoginDbUtils{

	public static List<SplashAd> getSplashAdlist(Context ctx){
		List<SplashAd> list = new ArrayList<SplashAd>();
		SplashAdTable aldtable = new SplashAdTable(ctx);
		long cur_ts = System.currentTimeMillis();
		// The timestamp is quoted, so SQLite compares it as text with the text columns. The window
		// test therefore orders correctly only when the stored start and end values are
		// millisecond strings with the same digit count as the current time, for example 13 digits
		// against 13 digits. The start is inclusive and the end exclusive.
		Cursor cur = aldtable.QueryBySQL("select * from "+SplashAdTable.T_NAME+" where '"+cur_ts+"'"+" >= "+SplashAdTable.STARTDATE+" and '"+cur_ts+"'"+" < "+SplashAdTable.ENDDATE);
		if(cur!=null){
			while(cur.moveToNext()){
				SplashAd temp = new SplashAd();
				temp.id=cur.getString(cur.getColumnIndex(SplashAdTable.ID));
				temp.enddate=cur.getString(cur.getColumnIndex(SplashAdTable.ENDDATE));
				temp.imgurl=cur.getString(cur.getColumnIndex(SplashAdTable.IMGURL));
				temp.linkurl=cur.getString(cur.getColumnIndex(SplashAdTable.LINKURL));
				temp.linktype=cur.getString(cur.getColumnIndex(SplashAdTable.LINKTYPE));
				temp.name=cur.getString(cur.getColumnIndex(SplashAdTable.NAME));
				temp.startdate=cur.getString(cur.getColumnIndex(SplashAdTable.STARTDATE));
				temp.showed=cur.getInt(cur.getColumnIndex(SplashAdTable.SHOWED));
				temp.startdate=cur.getString(cur.getColumnIndex(SplashAdTable.STARTDATE));
				temp.localpath=cur.getString(cur.getColumnIndex(SplashAdTable.LOCALPATH));
				list.add(temp);
			}
			cur.close();
		}
		aldtable.closeDb();
		return list;
	}

	public static void updateSplash(Context ctx,SplashAd item){
		SplashAdTable aldtable = new SplashAdTable(ctx);
		ContentValues values = new ContentValues();
		// Only the showed column changes. Every row whose _id equals item.id is updated, because
		// that column carries no uniqueness constraint.
		values.put(SplashAdTable.SHOWED, item.showed);
		aldtable.updateBy(values, SplashAdTable.ID, item.id);
	}

	public static void insertToSplashAd(Context ctx,List<SplashAd> item){

        SplashAdTable aldtable = new SplashAdTable(ctx);
        // Every existing row is deleted first, so afterwards the table holds exactly the given
        // list; an empty list leaves the table empty.
        aldtable.deleteAll(SplashAdTable.T_NAME);

        List<ContentValues> valueList = new ArrayList<ContentValues>();

        for(SplashAd ald : item)
        {
            ContentValues values = new ContentValues();
            values.put(SplashAdTable.SHOWED, ald.showed);
            values.put(SplashAdTable.ENDDATE, ald.enddate);
            values.put(SplashAdTable.ID, ald.id);
            values.put(SplashAdTable.IMGURL, ald.imgurl);
            values.put(SplashAdTable.LINKTYPE, ald.linktype);
            values.put(SplashAdTable.LINKURL,ald.linkurl);
            values.put(SplashAdTable.STARTDATE,ald.startdate);
            values.put(SplashAdTable.NAME,ald.name);
            valueList.add(values);
        }

        aldtable.muliteInsert(valueList);
        aldtable.closeDb();
	}

}
