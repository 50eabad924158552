/*
 * Static helpers that bulk-save Area beans into ALLAreaTable and read them back, filtered by level
 * or by parent area id and level. Each call creates its own ALLAreaTable on the given Context and
 * closes its database when the work completes. Every value is held as a string, so the query
 * methods rebuild each Area field by field from the text columns.
 */
package cn.dortanor.ybt.activity.me.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.dortanor.ybt.activity.me.bean.Area;

import java.util.ArrayList;
import java.util.List;

public class MeDbUtil {

	/**
	 * 保存地区信息
	 * 
	 * @param areaList
	 */
	public static void insertToArea(Context context, List<Area> areaList) {
		ALLAreaTable table = new ALLAreaTable(context);
		List<ContentValues> valuesList = new ArrayList<ContentValues>();
		for (Area entity : areaList) {
			ContentValues values = new ContentValues();
			values.put(ALLAreaTable._ID, entity.id);
			values.put(ALLAreaTable.AREA_NAME, entity.areaname);
			values.put(ALLAreaTable.AREALEVEL, entity.arealevel);
			values.put(ALLAreaTable.ISLEAF, entity.isleaf);
			values.put(ALLAreaTable.PARENTAREAID, entity.parentareaid);
			valuesList.add(values);
		}
		// The whole list is converted first and then written in one muliteInsert call; the
		// database is closed only after that call returns.
		table.muliteInsert(valuesList);
		table.closeDb();
	}

	public static List<Area> selectAreaByarealevel(Context context, String arealevel) {
		List<Area> areaList = new ArrayList<Area>();
		ALLAreaTable table = new ALLAreaTable(context);
		String sql = "select * from " + ALLAreaTable.T_NAME +
				" where " + ALLAreaTable.AREALEVEL + " = " + arealevel;
		Cursor c = table.QueryBySQL(sql);
		// When the cursor is null the method returns null rather than an empty list, so callers
		// have to handle both results.
		if (null == c) {
			areaList = null;
		} else {
			while (c.moveToNext()) {
				Area entity = new Area();
				entity.arealevel = c.getString(c.getColumnIndex(ALLAreaTable.AREALEVEL));
				entity.areaname = c.getString(c.getColumnIndex(ALLAreaTable.AREA_NAME));
				entity.id = c.getString(c.getColumnIndex(ALLAreaTable._ID));
				entity.isleaf = c.getString(c.getColumnIndex(ALLAreaTable.ISLEAF));
				entity.parentareaid = c.getString(c.getColumnIndex(ALLAreaTable.PARENTAREAID));
				areaList.add(entity);
			}
			c.close();
			table.closeDb();
		}
		return areaList;
	}

	public static List<Area> selectAreaByarealevel(Context context, String parentareaid, String arealevel) {
		List<Area> areaList = new ArrayList<Area>();
		ALLAreaTable table = new ALLAreaTable(context);
		String sql = "select * from " + ALLAreaTable.T_NAME +
				" where " + ALLAreaTable.PARENTAREAID + " = " + parentareaid + " and " + ALLAreaTable.AREALEVEL + " = " + arealevel;
		Cursor c = table.QueryBySQL(sql);
		if (null == c) {
			areaList = null;
		} else {
			while (c.moveToNext()) {
				Area entity = new Area();
				entity.arealevel = c.getString(c.getColumnIndex(ALLAreaTable.AREALEVEL));
				entity.areaname = c.getString(c.getColumnIndex(ALLAreaTable.AREA_NAME));
				entity.id = c.getString(c.getColumnIndex(ALLAreaTable._ID));
				entity.isleaf = c.getString(c.getColumnIndex(ALLAreaTable.ISLEAF));
				entity.parentareaid = c.getString(c.getColumnIndex(ALLAreaTable.PARENTAREAID));
				areaList.add(entity);
			}
			c.close();
			table.closeDb();
		}
		return areaList;
	}
}
