/*
 * Copies lists of area beans into ALLAreaTable and reads them back, filtered by level or by parent
 * id and level. Each method opens a table, runs one operation and closes it. Both reads map every
 * column of each matching row into a new area bean, return an empty list when nothing matches, and
 * return null when the query gives no cursor.
 */
package cn.dortanor.common.service.me;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import java.util.ArrayList;
import java.util.List;

public class MeDbUtil {
	/**
	 * 列表插入
	 */
	public static void insertToArea(List<Area> list) {
		ALLAreaTable table = new ALLAreaTable();
		List<ContentValues> cvList = new ArrayList<>();
		// Each area becomes one ContentValues, and all of them go to muliteInsert together; an
		// empty list gives an empty batch.
		for (Area a : list) {
			ContentValues v = new ContentValues();
			v.put(ALLAreaTable._ID, a.getId());
			v.put(ALLAreaTable.AREA_NAME, a.getAreaname());
			v.put(ALLAreaTable.AREALEVEL, a.getArealevel());
			v.put(ALLAreaTable.ISLEAF, a.getIsleaf());
			v.put(ALLAreaTable.PARENTAREAID, a.getParentareaid());
			cvList.add(v);
		}
		table.muliteInsert(cvList);
		table.closeDb();
	}

	public static List<Area> selectAreaByarealevel(String areaLevel) {
		List<Area> list = new ArrayList<Area>();
		ALLAreaTable table = new ALLAreaTable();
		// sqlEscapeString wraps the value in single quotes and doubles any quote inside it, so a
		// level of 2 becomes where arealevel = '2', compared as text like the column.
		Cursor c = table.QueryBySQL("select * from " + ALLAreaTable.T_NAME + " where " + ALLAreaTable.AREALEVEL + " = " + DatabaseUtils.sqlEscapeString(areaLevel));

		if (c == null) return null;
		while (c.moveToNext()) {
			Area area = new Area();
			area.setArealevel(c.getString(c.getColumnIndex(ALLAreaTable.AREALEVEL)));
			area.setAreaname(c.getString(c.getColumnIndex(ALLAreaTable.AREA_NAME)));
			area.setId(c.getString(c.getColumnIndex(ALLAreaTable._ID)));
			area.setIsleaf(c.getString(c.getColumnIndex(ALLAreaTable.ISLEAF)));
			area.setParentareaid(c.getString(c.getColumnIndex(ALLAreaTable.PARENTAREAID)));
			list.add(area);
		}
		c.close();
		table.closeDb();
		return list;
	}

	public static List<Area> selectAreaByarealevel(String id, String level) {
		List<Area> list = new ArrayList<Area>();
		ALLAreaTable table = new ALLAreaTable();
		// A row is returned only when both its parent id and its level match, and each value is
		// quoted the same way.
		Cursor c = table.QueryBySQL("select * from " + ALLAreaTable.T_NAME + " where " + ALLAreaTable.PARENTAREAID + " = " + DatabaseUtils.sqlEscapeString(id) + " and " + ALLAreaTable.AREALEVEL + " = " + DatabaseUtils.sqlEscapeString(level));

		if (c == null) return null;
		while (c.moveToNext()) {
			Area area = new Area();
			area.setArealevel(c.getString(c.getColumnIndex(ALLAreaTable.AREALEVEL)));
			area.setAreaname(c.getString(c.getColumnIndex(ALLAreaTable.AREA_NAME)));
			area.setId(c.getString(c.getColumnIndex(ALLAreaTable._ID)));
			area.setIsleaf(c.getString(c.getColumnIndex(ALLAreaTable.ISLEAF)));
			area.setParentareaid(c.getString(c.getColumnIndex(ALLAreaTable.PARENTAREAID)));
			list.add(area);
		}
		c.close();
		table.closeDb();
		return list;
	}
}
