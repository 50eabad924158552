/*
 * Keeps a per-type history of search keywords in SEARCH_KEYSTORE_DB, read newest first and trimmed
 * to twenty entries on each insert. Each public method builds its own SearchKeystoreTable.
 * installKeywords reads the existing rows of a type, removes the repeated one and the oldest ones,
 * then inserts the new keyword through DbUtils.
 */
package cn.dortanor.ybt.db;

import static cn.dortanor.ybt.db.SearchKeystoreTable.KEYWORDS_DATE;
import static cn.dortanor.ybt.db.SearchKeystoreTable.KEYWORDS_ID;
import static cn.dortanor.ybt.db.SearchKeystoreTable.KEYWORDS_NAME;
import static cn.dortanor.ybt.db.SearchKeystoreTable.KEYWORDS_TYPE;
import static cn.dortanor.ybt.db.SearchKeystoreTable.T_NAME;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.dortanor.common.service.keyword.bean.Keywords;
import cn.dortanor.ybt.util.DbUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchKeywordsDbUtils {
	/**
	 * Passed as keType. Both values are numeric strings matching the integer keywords_type column.
	 */
	public static final String QINZI_TYPE = "0";
	public static final String STORY_TYPE = "1";
	
	/**
	 * Adding a keyword that already exists moves it to the front instead of duplicating it.
	 * keyword must not be null once any row of that type exists, because equals is called on it.
	 */
	public static void installKeywords(Context mContext, String keyword,
			String keType) {

		SearchKeystoreTable table = new SearchKeystoreTable(mContext);
		List<Keywords> list = new ArrayList<Keywords>();
		Cursor cursor = table
				.QueryBySQL("SELECT * FROM SEARCH_KEYSTORE_DB where keywords_type = "
						+ keType + " order by keywords_date desc ");
		while (null != cursor && cursor.moveToNext()) {
			Keywords keywords = new Keywords();
			int id = cursor.getInt(cursor.getColumnIndex(KEYWORDS_ID));
			String ketName = cursor.getString(cursor
					.getColumnIndex(KEYWORDS_NAME));
			String ketDate = cursor.getString(cursor
					.getColumnIndex(KEYWORDS_DATE));
			String ketType = cursor.getString(cursor
					.getColumnIndex(KEYWORDS_TYPE));

			keywords.setId(id);
			keywords.setKeyName(ketName);
			keywords.setKeType(ketType);
			keywords.setDate(ketDate);

			// 已存在的同名关键字先删除，随后重新插入到最前
			if (keyword.equals(ketName)) {
				deleteKeywordsByKeywordsId(table, id);
			} else {
				list.add(keywords);
			}

		}
		if (null != cursor) {
			cursor.close();
		}

		// 最多保留 20 条，超出部分删除最旧的记录
		if (list.size() >= 20) {
			// With 22 other rows, i runs 2, 1, 0 and deletes indices 19, 20 and 21, the three
			// oldest. With exactly 20, only index 19 goes. Either way 19 older keywords remain,
			// and the insert below brings the total to 20.
			for (int i = list.size() - 20; i >= 0; i--) {
				deleteKeywordsByKeywordsId(table, list.get(list.size() - i - 1)
						.getId());
			}
		}

		ContentValues values = new ContentValues();
		values.put(KEYWORDS_TYPE, keType);
		// Stores the current time in milliseconds. The text-affinity column keeps it as text, so
		// the desc ordering compares strings, which matches numeric order while the timestamps
		// have the same number of digits.
		values.put(KEYWORDS_DATE, System.currentTimeMillis());
		values.put(KEYWORDS_NAME, keyword);
		// The insert goes through DbUtils rather than this table object, and the table is closed
		// only afterwards.
		DbUtils.insert(T_NAME, values);
		table.closeDb();
	}

	/**
	 * Clears the history of one type and leaves the other types intact.
	 */
	public static void deleteKeywords(Context mContext, String keType) {

		SearchKeystoreTable table = new SearchKeystoreTable(mContext);
		String sql = "DELETE FROM " + T_NAME + " WHERE " + KEYWORDS_TYPE
				+ " = " + keType;
		table.exec(sql);
		table.closeDb();
	}

	public static void deleteAllKeywords(Context mContext) {
		SearchKeystoreTable table = new SearchKeystoreTable(mContext);
		table.deleteAll(T_NAME);
		table.closeDb();
	}

	/**
	 * Returns the rows of one type newest first, or an empty list when there are none.
	 */
	public static List<Keywords> queryAllKeywords(Context mContext, String keType) {
		List<Keywords> list = new ArrayList<Keywords>();
		SearchKeystoreTable table = new SearchKeystoreTable(mContext);
		Cursor cursor = table.QueryBySQL("SELECT * FROM SEARCH_KEYSTORE_DB WHERE "
				+ KEYWORDS_TYPE + " = " + keType + " order by keywords_date desc ");
		while (null != cursor && cursor.moveToNext()) {
			Keywords keywords = new Keywords();
			int id = cursor.getInt(cursor.getColumnIndex(KEYWORDS_ID));
			String ketName = cursor.getString(cursor.getColumnIndex(KEYWORDS_NAME));
			String ketDate = cursor
					.getString(cursor.getColumnIndex(KEYWORDS_DATE));
			String ketType = cursor
					.getString(cursor.getColumnIndex(KEYWORDS_TYPE));

			keywords.setId(id);
			keywords.setKeyName(ketName);
			keywords.setKeType(ketType);
			keywords.setDate(ketDate);
			list.add(keywords);
		}
		if (null != cursor) cursor.close();
		table.closeDb();
		return list;
	}
	
	/**
	 * Deletes a single row by its _id, using a fresh table object.
	 */
	public static void dedeleteKeywordsByKeywordsId(Context mContext, int kId) {

		SearchKeystoreTable table = new SearchKeystoreTable(mContext);
		table.deleteBy(KEYWORDS_ID, String.valueOf(kId));
	}

	/**
	 * Reuses the caller's open table, so installKeywords can delete rows while its own handle
	 * stays open.
	 */
	private static void deleteKeywordsByKeywordsId(SearchKeystoreTable table,
			int kId) {

		table.deleteBy(KEYWORDS_ID, String.valueOf(kId));
	}


}
