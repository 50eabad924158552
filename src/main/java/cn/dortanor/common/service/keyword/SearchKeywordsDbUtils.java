/*
 * Keeps a per-type history of search keywords in SEARCH_KEYSTORE_DB, read newest first by
 * keywords_date. installKeywords first removes any row of that type with the same text, then trims
 * older rows so that at most 20 remain after the insert, then inserts the new keyword with the
 * current time. The other methods query one type's history, or delete by type, by id or
 * everything. The public methods each open their own SearchKeystore_Table from the context.
 */
package cn.dortanor.common.service.keyword;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.dortanor.common.service.db.DbUtils;
import cn.dortanor.common.service.db.table.SearchKeystore_Table;
import cn.dortanor.common.service.keyword.bean.Keywords;

import java.util.ArrayList;
import java.util.List;

public class SearchKeywordsDbUtils {

	/**
	 * Values for the keywords_type column, passed as the type arguments below.
	 */
	public static final String QINZI_TYPE = "0";
	public static final String STORY_TYPE= "1";

	/**
	 * 安装关键词
	 */
	public static void installKeywords(Context context, String keywords,
			String search_keystore_type) {
		SearchKeystore_Table table = new SearchKeystore_Table(context);
		List<Keywords> list = new ArrayList<Keywords>();
		Cursor cursor = table
				.QueryBySQL("SELECT * FROM SEARCH_KEYSTORE_DB where keywords_type = "
						+ search_keystore_type
						+ " order by keywords_date desc ");
		Keywords keywordsBean;
		while (null != cursor && cursor.moveToNext()) {
			keywordsBean = new Keywords();
			int id = (cursor.getInt(cursor.getColumnIndex("_id")));
			String keywords_name = (cursor.getString(cursor
					.getColumnIndex("keywords_name")));
			String keywords_date = (cursor.getString(cursor
					.getColumnIndex("keywords_date")));
			String keywords_type = (cursor.getString(cursor
					.getColumnIndex("keywords_type")));
			keywordsBean.setId(id);
			keywordsBean.setKeyName(keywords_name);
			keywordsBean.setKeType(keywords_type);
			keywordsBean.setDate(keywords_date);
			// A repeat of the new keyword is deleted rather than kept, so searching a word again
			// moves it to the top instead of duplicating it; keywords must not be null.
			if(keywords.equals(keywords_name)) {
				deleteKeywordsByKeywordsId(table, id);
			} else {
				list.add(keywordsBean);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		// 只保留最新的19条，加上新插入的一条共20条
		if (list.size() >= 20) {
			int listSize = list.size();
			// The list is newest first, so this deletes from the tail: with 22 rows, i runs 2, 1,
			// 0 and removes indices 19, 20 and 21, leaving 19 before the insert.
			for (int i = listSize - 20; i >= 0; i--) {
				deleteKeywordsByKeywordsId(table, list.get(listSize-i-1).getId());
			}
		}
		ContentValues values = new ContentValues();
		values.put("keywords_type", search_keystore_type);
		long time = System.currentTimeMillis();
		// Stored as epoch milliseconds, the value the descending order by keywords_date sorts on.
		values.put("keywords_date", time);
		values.put("keywords_name", keywords);
		DbUtils.insert("SEARCH_KEYSTORE_DB", values);
		table.closeDb();
	}

	/**
	 * 删除指定类型关键词
	 */
	public static void deleteKeywords(Context context,String type){

		SearchKeystore_Table table = new SearchKeystore_Table(context);
		table.exec("DELETE FROM SEARCH_KEYSTORE_DB WHERE keywords_type = "+type);
		table.closeDb();
	}

	/**
	 * 删除全部关键词
	 */
	public static void deleteAllKeywords(Context context) {
		SearchKeystore_Table table = new SearchKeystore_Table(context);
		// Clears every type, unlike deleteKeywords.
		table.deleteAll("SEARCH_KEYSTORE_DB");
		table.closeDb();
	}

	/**
	 * 查询所有关键词
	 */
	public static List<Keywords> queryAllKeywords(Context context ,String type) {
		// Returns an empty list when nothing matches; rows come newest first.
		List<Keywords> list = new ArrayList<Keywords>();
		SearchKeystore_Table table = new SearchKeystore_Table(context);
		Cursor cursor = table
				.QueryBySQL("SELECT * FROM SEARCH_KEYSTORE_DB WHERE keywords_type = "
						+ type + " order by keywords_date desc ");
		Keywords keywordsBean;
		while (null != cursor && cursor.moveToNext()) {
			keywordsBean = new Keywords();
			int id = (cursor.getInt(cursor.getColumnIndex("_id")));
			String keywords_name = (cursor.getString(cursor
					.getColumnIndex("keywords_name")));
			String keywords_date = (cursor.getString(cursor
					.getColumnIndex("keywords_date")));
			String keywords_type = (cursor.getString(cursor
					.getColumnIndex("keywords_type")));
			keywordsBean.setId(id);
			keywordsBean.setKeyName(keywords_name);
			keywordsBean.setKeType(keywords_type);
			keywordsBean.setDate(keywords_date);
			list.add(keywordsBean);
		}
		if (null != cursor) cursor.close();
		table.closeDb();
		return list;
	}

	/**
	 * 根据ID删除关键词
	 */
	public static void dedeleteKeywordsByKeywordsId(Context context,int _id){
		SearchKeystore_Table table = new SearchKeystore_Table(context);
		table.deleteBy("_id", String.valueOf(_id));
	}

	/**
	 * 根据ID删除关键词
	 */
	private static void deleteKeywordsByKeywordsId(SearchKeystore_Table table,int _id){
		table.deleteBy("_id", String.valueOf(_id));
	}
}
