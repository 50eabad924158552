/*
 * Caches a list of area records in the AREA_PAGE table and reads them back. insertAllArea first
 * empties the table through deleteAllArea, then inserts one row per QzArea through the shared
 * DbUtils helper, so the table holds only the most recent list. queryAllArea opens its own
 * AreaTable, maps every row back to a QzArea, then closes both the cursor and the database.
 */
package cn.dortanor.ybt.ui.quxue.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.dortanor.module.quwan.bean.QzArea;
import cn.dortanor.ybt.util.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class AreaDbUtils {
	public static void insertAllArea(Context context,
			List<QzArea> areaList) {
		// Clearing happens even when the new list is null or empty, so such a call leaves the
		// table with no rows.
		deleteAllArea(context);
		if (areaList != null && areaList.size() > 0) {
			for (int i = 0; i < areaList.size(); i++) {
				QzArea item = areaList.get(i);
				ContentValues values = new ContentValues();
				values.put(AreaTable.AREA_CODE, item.getArea_code());
				values.put(AreaTable.AREA_NAME, item.getArea_name());
				values.put(AreaTable.PROVINCE, item.getProvince());
				DbUtils.insert(AreaTable.T_NAME, values);
			}
		}
	}

	public static void deleteAllArea(Context context) {
		AreaTable table = new AreaTable(context);
		table.deleteAll(AreaTable.T_NAME);
		table.closeDb();
	}

	public static List<QzArea> queryAllArea(Context context) {
		List<QzArea> mWorkList = new ArrayList<QzArea>();
		AreaTable table = new AreaTable(context);
		Cursor cursor = table.QueryBySQL("SELECT * FROM " + AreaTable.T_NAME);
		// No ORDER BY is applied, so the list order is whatever SQLite returns.
		while (cursor.moveToNext()) {
			QzArea item = new QzArea();
			String areaCode = cursor.getString(cursor
					.getColumnIndex(AreaTable.AREA_CODE));
			String areaName = cursor.getString(cursor
					.getColumnIndex(AreaTable.AREA_NAME));
			// PROVINCE is read with getInt, so a null value in that column comes back as 0.
			int provice = cursor
					.getInt(cursor.getColumnIndex(AreaTable.PROVINCE));

			item.setArea_code(areaCode);
			item.setArea_name(areaName);
			item.setProvince(provice);
			mWorkList.add(item);
		}

		if (cursor != null) {
			cursor.close();
		}
		table.closeDb();
		return mWorkList;
	}

}
