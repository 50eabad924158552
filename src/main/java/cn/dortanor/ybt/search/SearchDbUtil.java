/*
 * Finds the text messages of one chat whose content contains a search string and maps each row to
 * a SearchChatBean. A type of "2" selects the group chat table, and any other value keeps the
 * one-to-one table. The id and the search pattern are SQL-escaped and placed into a LIKE query run
 * through ChatMessageTable. Columns are read by ChatMessageTable names for both tables. The one
 * exception is the bean's message id, which comes from GROUPMEMBER_ID for group chats.
 */
package cn.dortanor.ybt.search;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.util.Log;

import cn.dortanor.ybt.db.ChatMessageTable;
import cn.dortanor.ybt.db.QunChatMessageTable;

import java.util.ArrayList;
import java.util.List;

public class SearchDbUtil {

	/**
	 * 方法：查询该用户聊天记录中包含指定内容的文本消息
	 * 参数：type表示个人聊天或群聊，content表示搜索内容
	 * 
	 * */
	public static List<SearchChatBean> searchChatMessage(Context context,String messageId,String type, String content) {
		
		ChatMessageTable db = new ChatMessageTable(context);
		String tablename = ChatMessageTable.T_NAME;
		// "1" and any value that is not recognised both keep the default one-to-one table.
		if(type.equals("1")){
			tablename = ChatMessageTable.T_NAME;
		}else if(type.equals("2")){
			tablename = QunChatMessageTable.T_NAME;
		}
		// 转义查询值，避免消息ID和搜索内容破坏SQL语句
		String quotedMessageId = messageId == null ? "null" : DatabaseUtils.sqlEscapeString(messageId);
		// Wildcards on both sides make this a substring match, e.g. "hi" becomes '%hi%'; a % or _
		// in the search text still acts as a wildcard, because escaping only handles quotes.
		String quotedContent = DatabaseUtils.sqlEscapeString("%" + content + "%");
		String sql = "select * from " 
				+ tablename 
				+ " where CONTENTTYPE = 'TEXT' and MESSAGE_ID = " + quotedMessageId
				+ " and CONTENT like " + quotedContent;
		Log.i("chopin", sql);
		List<SearchChatBean> list = new ArrayList<SearchChatBean>();
		Cursor cursor = db.QueryBySQL(sql);
		while (cursor.moveToNext()) {
			SearchChatBean item = new SearchChatBean();
			item.setContent(cursor.getString(cursor
					.getColumnIndex(ChatMessageTable.CONTENT)));
			item.setHeadlogo(cursor.getString(cursor
					.getColumnIndex(ChatMessageTable.AVATAR)));
			// For type values other than "1" or "2", the bean's message id is left unset.
			if(type.equals("1")){
				item.setMessageId(cursor.getString(cursor
						.getColumnIndex(ChatMessageTable.MESSAGE_ID)));
			}else if(type.equals("2")){
				item.setMessageId(cursor.getString(cursor
						.getColumnIndex(QunChatMessageTable.GROUPMEMBER_ID)));
			}
			
			item.setName(cursor.getString(cursor
					.getColumnIndex(ChatMessageTable.NAME)));
			item.setTime(cursor.getString(cursor
					.getColumnIndex(ChatMessageTable.TIME)));
			item.setType(cursor.getString(cursor
					.getColumnIndex(ChatMessageTable.MESSAGETYPE)));
			list.add(item);
		}
		if (cursor != null) {
			cursor.close();
		}
		
		return list;
	}
}
