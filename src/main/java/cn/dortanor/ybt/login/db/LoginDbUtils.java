/*
 * Static helpers that read, insert and update splash adverts in SplashAdTable. Each call opens its
 * own SplashAdTable. insertToSplashAd replaces the whole table, updateSplash changes one row's
 * showed value, and getSplashAdlist returns only the adverts whose date window contains the
 * current time.
 */
package cn.dortanor.ybt.login.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.dortanor.ybt.login.bean.SplashAd;

import java.util.ArrayList;
import java.util.List;

public class LoginDbUtils {

	public static List<SplashAd> getSplashAdlist(Context ctx) {
		List<SplashAd> list = new ArrayList<SplashAd>();
		SplashAdTable db = new SplashAdTable(ctx);
		// The current time in milliseconds is quoted, so SQLite compares it as text with the text
		// startdate and enddate columns. The window includes its start and excludes its end: for
		// start "1000", end "2000" and now "1500", '1500' >= '1000' and '1500' < '2000', so the
		// row is returned.
		long date = System.currentTimeMillis();
		String sql = "select * from " + SplashAdTable.T_NAME + " where '" + date + "' >= "+ SplashAdTable.STARTDATE + " and '" + date + "' < "
				+ SplashAdTable.ENDDATE;
		Cursor c = db.QueryBySQL(sql);

		if (c != null) {
			while (c.moveToNext()) {
				SplashAd bean = new SplashAd();
				bean.id = c.getString(c.getColumnIndex(SplashAdTable.ID));
				bean.enddate = c.getString(c
						.getColumnIndex(SplashAdTable.ENDDATE));
				bean.imgurl = c
						.getString(c.getColumnIndex(SplashAdTable.IMGURL));
				bean.linkurl = c.getString(c
						.getColumnIndex(SplashAdTable.LINKURL));
				bean.linktype = c.getString(c
						.getColumnIndex(SplashAdTable.LINKTYPE));
				bean.name = c.getString(c.getColumnIndex(SplashAdTable.NAME));
				bean.startdate = c.getString(c
						.getColumnIndex(SplashAdTable.STARTDATE));
				bean.showed = c.getInt(c.getColumnIndex(SplashAdTable.SHOWED));;
				bean.startdate = c.getString(c.getColumnIndex(SplashAdTable.STARTDATE));;
				bean.localpath = c.getString(c.getColumnIndex(SplashAdTable.LOCALPATH));;

				list.add(bean);
			}
		}

		c.close();
		db.closeDb();

		return list;
	}

	/**
	 * Sets only the showed column, on rows whose _id matches bean.id.
	 */
	public static void updateSplash(Context ctx, SplashAd bean) {
		SplashAdTable db = new SplashAdTable(ctx);

		ContentValues v = new ContentValues();

		v.put(SplashAdTable.SHOWED, bean.showed);
		db.updateBy(v, SplashAdTable.ID, bean.id);

	}

	public static void insertToSplashAd(Context ctx, List<SplashAd> list) {
		SplashAdTable db = new SplashAdTable(ctx);
		// Every row is deleted first, so afterwards the table holds exactly the given list. An
		// empty list leaves it empty.
		db.deleteAll(SplashAdTable.T_NAME);
		List<ContentValues> values = new ArrayList<ContentValues>();
		for (SplashAd bean : list) {
			// localpath is not put, so rows inserted here carry no local path.
			ContentValues v = new ContentValues();
			v.put(SplashAdTable.SHOWED, bean.showed);
			v.put(SplashAdTable.ENDDATE, bean.enddate);
			v.put(SplashAdTable.ID, bean.id);
			v.put(SplashAdTable.IMGURL, bean.imgurl);
			v.put(SplashAdTable.LINKTYPE, bean.linktype);
			v.put(SplashAdTable.LINKURL, bean.linkurl);
			v.put(SplashAdTable.STARTDATE, bean.startdate);
			v.put(SplashAdTable.NAME, bean.name);
			values.add(v);
		}
		// The whole batch is inserted at once after all ContentValues are built.
		db.muliteInsert(values);
		db.closeDb();
	}
}
