/*
 * Moves Area records in and out of ALLAreaTable. insertToArea turns each Area into a row and
 * writes them all in one muliteInsert call. Both selectAreaByarealevel overloads build a SELECT,
 * read every row into new Area objects, then close the cursor and the database. Values in WHERE
 * clauses pass through sqlLiteral, so quotes in an id or level cannot break the statement.
 */
package cn.dortanor.ybt.ui.user.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import cn.dortanor.common.service.me.Area;

import java.util.ArrayList;
import java.util.List;

public class MeDbUtil {

	/**
	 * 插入区域数据
	 * 
	 * @param context
	 * @param areas
	 */

	public static void insertToArea(Context context,List<Area> areas) {

		// Each method creates its own table object and calls closeDb when finished, so callers do
		// not manage a connection.
		ALLAreaTable mALLAreaTable = new ALLAreaTable(context);
		List<ContentValues> mContentValuess = new ArrayList<ContentValues>();
		for (Area area : areas) {
			ContentValues mContentValues = new ContentValues();
			mContentValues.put(ALLAreaTable._ID, area.id);
			mContentValues.put(ALLAreaTable.AREA_NAME, area.areaname);
			mContentValues.put(ALLAreaTable.AREALEVEL, area.arealevel);
			mContentValues.put(ALLAreaTable.ISLEAF, area.isleaf);
			mContentValues.put(ALLAreaTable.PARENTAREAID, area.parentareaid);
			mContentValuess.add(mContentValues);
		}

		mALLAreaTable.muliteInsert(mContentValuess);
		mALLAreaTable.closeDb();
	}

	/**
	 * 按区域级别查询
	 * 
	 * @param context
	 * @param areaLevel
	 * @return
	 */
	public static List<Area> selectAreaByarealevel(
			Context context,String areaLevel) {
		List<Area> areas = new ArrayList<Area>();

		ALLAreaTable mALLAreaTable = new ALLAreaTable(context);
		StringBuilder querySql = new StringBuilder();
		// For level 2 this builds: select * from ALLAreaTable where arealevel = '2'.
		querySql.append("select * from ").append(ALLAreaTable.T_NAME)
				.append(" where ").append(ALLAreaTable.AREALEVEL)
				.append(" = ").append(sqlLiteral(areaLevel));
		Cursor mCursor = mALLAreaTable.QueryBySQL(querySql.toString());
		// A null cursor returns null rather than an empty list, while no matching rows returns an
		// empty list, so callers must handle both.
		if (mCursor == null) {
			return null;
		}
		// Looks up columns by name on each row, so their order in the table does not matter.
		while (mCursor.moveToNext()) {
			Area area = new Area();
			area.arealevel = mCursor.getString(mCursor
					.getColumnIndex(ALLAreaTable.AREALEVEL));
			area.areaname = mCursor.getString(mCursor
					.getColumnIndex(ALLAreaTable.AREA_NAME));
			area.id = mCursor.getString(mCursor
					.getColumnIndex(ALLAreaTable._ID));
			area.isleaf = mCursor.getString(mCursor
					.getColumnIndex(ALLAreaTable.ISLEAF));
			area.parentareaid = mCursor.getString(mCursor
					.getColumnIndex(ALLAreaTable.PARENTAREAID));
			areas.add(area);
		}
		mCursor.close();
		mALLAreaTable.closeDb();
		return areas;
	}
	
	/**
	 * 按父id和区域级别查询
	 * 
	 * @param context
	 * @param id
	 * @param areaLevel
	 * @return
	 */
	public static List<Area> selectAreaByarealevel(
			Context context,String id,String areaLevel) {
		List<Area> areas = new ArrayList<Area>();

		ALLAreaTable mALLAreaTable = new ALLAreaTable(context);
		StringBuilder querySql = new StringBuilder();
		querySql.append("select * from ").append(ALLAreaTable.T_NAME)
				.append(" where ").append(ALLAreaTable.PARENTAREAID)
				.append(" = ").append(sqlLiteral(id)).append(" and ").append(ALLAreaTable.AREALEVEL)
				.append(" = ").append(sqlLiteral(areaLevel));
		Cursor mCursor = mALLAreaTable.QueryBySQL(querySql.toString());
		if (mCursor == null) {
			return null;
		}
		while (mCursor.moveToNext()) {
			Area area = new Area();
			area.arealevel = mCursor.getString(mCursor
					.getColumnIndex(ALLAreaTable.AREALEVEL));
			area.areaname = mCursor.getString(mCursor
					.getColumnIndex(ALLAreaTable.AREA_NAME));
			area.id = mCursor.getString(mCursor
					.getColumnIndex(ALLAreaTable._ID));
			area.isleaf = mCursor.getString(mCursor
					.getColumnIndex(ALLAreaTable.ISLEAF));
			area.parentareaid = mCursor.getString(mCursor
					.getColumnIndex(ALLAreaTable.PARENTAREAID));
			areas.add(area);
		}
		mCursor.close();
		mALLAreaTable.closeDb();
		return areas;
	}

	/**
	 * sqlEscapeString wraps the value in single quotes and doubles any inner quote, so O'Hare
	 * becomes 'O''Hare'.
	 */
	private static String sqlLiteral(String value) {
		return value == null ? "NULL" : DatabaseUtils.sqlEscapeString(value);
	}

}
