/*
 * Looks up one group entry in the main-page message table by message id and type, and returns a
 * partly filled MessageMainBean, or null when no row matches.
 */
package cn.dortanor.ybt.ui.main.db;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;

import cn.dortanor.ybt.ui.main.bean.MessageMainBean;

/**
 * 消息首页查询工具类
 */
public class MessageMainUtil {
	public static MessageMainBean selectMessageMainBean(Context context,
			String msgId, String type) {
		MessageMainBean bean = null;
		MessageMainpageTable db = new MessageMainpageTable(context);
		
		// Both values pass through String.valueOf and sqlEscapeString, which wraps them in single
		// quotes and doubles any embedded quotes; a null msgId therefore becomes the four-letter
		// text null and is compared as that text.
		String sql = "select * from " + MessageMainpageTable.T_NAME
				+ " where " + MessageMainpageTable.MESSAGE_ID + " = "
				+ DatabaseUtils.sqlEscapeString(String.valueOf(msgId))
				+ " and MESSAGE_QUN_FLAG = 1 and MESSAGE_TYPE = "
				+ DatabaseUtils.sqlEscapeString(String.valueOf(type));
		Cursor cursor = db.QueryBySQL(sql);
		// Each matching row overwrites bean, so when several rows match the last one wins. Only
		// the type, name and member count are copied into the bean.
		while (cursor.moveToNext()) {
			bean = new MessageMainBean();
			bean.setMessage_type(cursor.getString(cursor
					.getColumnIndex(MessageMainpageTable.MESSAGE_TYPE)));
			bean.setMessage_name(cursor.getString(cursor
					.getColumnIndex(MessageMainpageTable.MESSAGE_NAME)));
			bean.setMemberCount(cursor.getString(cursor
					.getColumnIndex(MessageMainpageTable.MEMBERCOUNT)));
		}
		
		if (cursor != null)
			cursor.close();
		
		return bean;
	}

}
