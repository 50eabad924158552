/*
 * Stores string values under string keys in a database table through SharePreTableTable, with put,
 * get and remove helpers. Any helper given a null context falls back to the application instance.
 * A put first deletes rows with the key and then inserts, so it replaces the old value rather than
 * adding another. A read walks every matching row and returns the value of the last one. The
 * constants are key names that callers pass in.
 */
package cn.dortanor.ybt.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.dortanor.ybt.YBTAppliction;

public class SharePreTableUtil {
	
	/**
	 * Key names passed as the key argument below; each string is stored as written in the key
	 * column.
	 */
	public static final String  TOKEN ="TOKEN";
	public static final String  STOEY_HOME_PAGE ="story_home_page";
	public static final String  SQUARE_BANNER_LIST ="Square_banner_lists";
	public static final String  WEIKE_MAIN_HOME ="weike_main_home";
	public static final String  AREA_NAME ="areaName";
	public static final String  IS_GLLPLAY_TOP ="IS_GLLPLAY_TOP";
	public static final String  isNewGuideShowed ="isNewGuideShowed";
	public static final String SPLASHID = "splashid";
	public static final String SPLASHCHECKTIME = "SPLASHCheckTime";
	public static final String  Quan_StatInfo ="Quan_StatInfo";
	public static final String  Quan_StuInfo ="Quan_StuInfo";
	public static final String  CHILD_LIST ="CHILD_LIST";
	public static final String  IS_GET_PUSHREMINDERSET ="IS_GET_PUSHREMINDERSET";
	public static final String  UPDATE_TCH_DOUBLE_TYPE_NOTICE ="UPDATE_TCH_DOUBLE_TYPE_NOTICE";
	public static final String ISHACMCC = "ishacmcc";
	public static final String ISNEWACCOUNT = "isnewaccount";
	public static final String UPDATE_TCH_TIME = "UPDATE_TCH_TIME";
	public static final String QUAN_UNIT_UPDATE_TIME = "unit_update_time";

	/**
	 * Acts as an upsert by deleting and then inserting; for example, calling it twice with key
	 * TOKEN leaves one row that holds the second value.
	 */
	public static void insertSharePre(Context context , String key,String value){
		context = context == null ? YBTAppliction.getInstance() : context;
		SharePreTableTable table = new SharePreTableTable(context);
		table.deleteBy(SharePreTableTable.KEY, key);
		ContentValues values = new ContentValues();
		values.put(SharePreTableTable.KEY, key);
		values.put(SharePreTableTable.VALUE, value);
		table.insert(values);
		table.closeDb();
		
	}

	
	/**
	 * Returns null when the query gives no cursor or no row matches; if several rows match, the
	 * loop overwrites value each time, so the last row wins.
	 */
	public static String selectSharePr(Context context , String key){
		context = context == null ? YBTAppliction.getInstance() : context;
		SharePreTableTable table = new SharePreTableTable(context);
		Cursor cursor = table.QueryBy(SharePreTableTable.KEY, key);
		if (cursor == null) {
			return null;
		}
		String value = null;
		while (cursor.moveToNext()) {
			value = cursor.getString(cursor.getColumnIndex(SharePreTableTable.VALUE));
		}
		// The cursor is closed here because callers only receive the extracted string.
		cursor.close();
		return value;
	}

	
	/**
	 * Returns the count reported by deleteBy, which is 0 when no row had the key.
	 */
	public static int deleteSharePr(Context context , String key){
		context = context == null ? YBTAppliction.getInstance() : context;
		SharePreTableTable table = new SharePreTableTable(context);
		return table.deleteBy(SharePreTableTable.KEY, key);
	}
}
