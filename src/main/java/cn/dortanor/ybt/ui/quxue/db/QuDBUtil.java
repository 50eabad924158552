/*
 * Handles database access for three tables: the code-list table, the main message list table
 * (QuMessageMainpageTable) and the category table. Writes go either through DbUtils.insert or
 * through a table object's insert and updateBy helpers. Reads open a table object, walk a raw SQL
 * cursor and map each row to a bean. The main message methods share one rule:
 * isExitInQuMainMessageTableAndRetrunUnreadCount returns -1 when there is no row and otherwise the
 * stored unread count, and updateQuMessageMain uses that value to choose between inserting a new
 * row and incrementing an existing one.
 */
package cn.dortanor.ybt.ui.quxue.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.text.TextUtils;

import cn.dortanor.ybt.ui.main.bean.MessageMainBean;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.module.quwan.bean.QzClassify;
import cn.dortanor.module.order.bean.QzEcode;
import cn.dortanor.module.order.bean.QzEcodeInfo;
import cn.dortanor.ybt.util.DbUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class QuDBUtil {

	/**
	 * Stores one code-list row. The keys are upper-case while QuCodeListTable declares mixed-case
	 * names such as activityId; SQLite matches column names without regard to case, so the values
	 * land in those columns. The caller passes codeList already serialized, and selectCodeList
	 * expects it to be a JSON array of QzEcodeInfo. ID is written explicitly rather than left to
	 * autoincrement.
	 */
	public static void insertCodeList(Context context, String id,
			String activityId, String activityName, String orderId,
			String expireTime, String codeList) {
		ContentValues values = new ContentValues();
		values.put("ID", id);
		values.put("ACTIVITYID", activityId);
		values.put("ACTIVITYNAME", activityName);
		values.put("ORDERID", orderId);
		values.put("EXPIRETIME", expireTime);
		values.put("CODELIST", codeList);
		DbUtils.insert(QuCodeListTable.T_NAME, values);
	}

	/**
	 * Returns every stored code-list entry, highest orderId first, with each row's codeList text
	 * parsed by Gson into a list of QzEcodeInfo.
	 */
	public static List<QzEcode> selectCodeList(Context context) {
		List<QzEcode> list = new ArrayList<QzEcode>();
		QuCodeListTable table = new QuCodeListTable(context);
		String sql = "select * from " + QuCodeListTable.T_NAME + " order by " + QuCodeListTable.ORDERID +" desc";
		Cursor cursor = table.QueryBySQL(sql);
		while (cursor.moveToNext()) {
			QzEcode qzEcode = new QzEcode();
			qzEcode.activityId = cursor.getString(cursor
					.getColumnIndex(QuCodeListTable.ACTIVITYID));
			qzEcode.activityName = cursor.getString(cursor
					.getColumnIndex(QuCodeListTable.ACTIVITYNAME));
			qzEcode.expireTime = cursor.getString(cursor
					.getColumnIndex(QuCodeListTable.EXPIRETIME));
			qzEcode.orderId = cursor.getString(cursor
					.getColumnIndex(QuCodeListTable.ORDERID));
			
			String codelist = cursor.getString(cursor
					.getColumnIndex(QuCodeListTable.CODELIST));
			// The anonymous TypeToken subclass keeps the generic List<QzEcodeInfo> type, which
			// List.class alone could not carry. A null column gives null from Gson.fromJson, so
			// codeList is null for that entry.
			Gson gson = new Gson();
			List<QzEcodeInfo> codeList = (List<QzEcodeInfo>) gson
					.fromJson(
							codelist,
							new TypeToken<List<QzEcodeInfo>>() {
							}.getType());
			qzEcode.codeList = codeList;
			qzEcode.activityId = cursor
					.getString(cursor.getColumnIndex(QuCodeListTable.ACTIVITYID));
			list.add(qzEcode);
		}

		if (cursor != null) {
			cursor.close();
		}
		return list;
	}

	/**
	 * Empties the code-list table through the base class deleteAll.
	 */
	public static void clearCodeList(Context context) {
		QuCodeListTable table = new QuCodeListTable(context);
		table.deleteAll(QuCodeListTable.T_NAME);
	}

	/**
	 * 初始化蜗牛主消息
	 * @param context
	 */
	public static void initQuMenu(Context context) {
		long topTime = (System.currentTimeMillis()*4);
		QuMessageMainpageTable table = new QuMessageMainpageTable(context);
		// Seeds the entry only when no row with MESSAGE_TYPE "2" is found, so once such a row
		// exists, later calls add nothing.
		Cursor cursor = table.QueryBy(QuMessageMainpageTable.MESSAGE_TYPE, "2");
		if (cursor == null || cursor.getCount() <= 0) {
			ContentValues values = new ContentValues();
			// The seed row has MESSAGE_ID "1", is marked readable and shown, and has an unread
			// count of 0. MESSAGE_TIME is stored from a long while the other values are strings,
			// and the MESSAGE_SHOW key comes from MessageMainpageTable rather than
			// QuMessageMainpageTable.
			values.put("MESSAGE_ID", "1");
			values.put("MESSAGE_TYPE", "2");
			values.put("MESSAGE_NAME", "咨询回复");
			values.put("MESSAGE_READABLE", "1");
			values.put("MESSAGE_TIME",
					System.currentTimeMillis());
			values.put("MESSAGE_TOP", "0");
			values.put("MESSAGE_TOP_TIME", topTime+"");
			values.put(MessageMainpageTable.MESSAGE_SHOW, "1");
			values.put(QuMessageMainpageTable.MESSAGE_UNREAD_COUNT, 0);
			table.insert(values);
		}

		if (cursor != null) {
			cursor.close();
		}
		table.closeDb();
	}

	/**
	 * 显示所有的蜗牛消息主界面消息
	 * @param context
	 * @return
	 */
	public static List<MessageMainBean> queryQuMessageList(Context context) {
		List<MessageMainBean> list = new ArrayList<MessageMainBean>();
		String sql = "select * from " + QuMessageMainpageTable.T_NAME
					+ " order by MESSAGE_TIME desc";
		QuMessageMainpageTable table = new QuMessageMainpageTable(context);
		Cursor cursor = table.QueryBySQL(sql);
		if (cursor != null) {
			// Each row becomes a MessageMainBean, newest MESSAGE_TIME first. The unread count is
			// read as an int and every other field as a string.
			while (cursor.moveToNext()) {
				MessageMainBean message = new MessageMainBean();
				message.setId(cursor.getString(cursor.getColumnIndex(QuMessageMainpageTable.ID)));
				message.setMeassge_readable(cursor.getString(cursor.getColumnIndex(QuMessageMainpageTable.MESSAGE_READABLE)));
				message.setMessage_content(cursor.getString(cursor.getColumnIndex(QuMessageMainpageTable.MESSAGE_CONTENT)));
				message.setMessage_id(cursor.getString(cursor.getColumnIndex(QuMessageMainpageTable.MESSAGE_ID)));
				message.setMessage_image(cursor.getString(cursor.getColumnIndex(QuMessageMainpageTable.MESSAGE_IMAGE)));
				message.setMessage_name(cursor.getString(cursor.getColumnIndex(QuMessageMainpageTable.MESSAGE_NAME)));
				message.setMessage_time(cursor.getString(cursor.getColumnIndex(QuMessageMainpageTable.MESSAGE_TIME)));
				message.setMessage_top(cursor.getString(cursor.getColumnIndex(QuMessageMainpageTable.MESSAGE_TOP)));
				message.setMessage_type(cursor.getString(cursor.getColumnIndex(QuMessageMainpageTable.MESSAGE_TYPE)));
				message.setMessage_top_time(cursor.getString(cursor.getColumnIndex(QuMessageMainpageTable.MESSAGE_TOP_TIME)));
				message.setMemberCount(cursor.getString(cursor.getColumnIndex(QuMessageMainpageTable.MEMBERCOUNT)));
				message.setMessage_unread_count(cursor.getInt(cursor.getColumnIndex(QuMessageMainpageTable.MESSAGE_UNREAD_COUNT)));
				list.add(message);
			}
		}
		if (cursor != null) {
			cursor.close();
		}
		table.closeDb();
		return list;
	}

	/**
	 * 查询消息在蜗牛主消息表里是否有
	 * 
	 * @param context
	 *            上下文
	 * @param messageId
	 *            消息id
	 * @param messageType
	 *            消息类型
	 * @return 若表里没有，返回-1； 若有则返回消息的unread_count
	 */
	public static int isExitInQuMainMessageTableAndRetrunUnreadCount(
			Context context, String messageId, String messageType) {
		QuMessageMainpageTable table = new QuMessageMainpageTable(context);
		// The id and type go through String.valueOf and sqlEscapeString, which quote them as SQL
		// string literals. A null argument therefore becomes the text 'null' rather than SQL NULL.
		Cursor cursor = table.QueryBySQL("select * from QUWAN_MESSAGE_MAIN_PAGE where MESSAGE_ID = "
				+ DatabaseUtils.sqlEscapeString(String.valueOf(messageId))
				+ " and MESSAGE_TYPE = "
				+ DatabaseUtils.sqlEscapeString(String.valueOf(messageType)));
		// Both a null and an empty result report -1, which callers read as "no such row".
		if (cursor == null) {
			return -1;
		}
		if (cursor.getCount() <= 0) {
			cursor.close();
			table.closeDb();
			return -1;
		}
		// Only the first matching row is read; other rows with the same id and type are ignored.
		// Example: a stored unread count of 3 returns 3.
		cursor.moveToFirst();
		int count = cursor.getInt(cursor
				.getColumnIndex(QuMessageMainpageTable.MESSAGE_UNREAD_COUNT));
		cursor.close();
		table.closeDb();
		return count;
	}

	/**
	 * 更新蜗牛消息
	 * @param context  上下文
	 * @param messageId  消息id
	 * @param messageType  消息类型
	 * @param messageName  消息名
	 * @param messageContent  消息内容
	 * @param messageReadable  消息阅读模式
	 * @param messageTime  消息时间
	 * @param messageTop  消息是否置顶
	 * @param messageTopTime  消息置顶时间
	 * @param messageImage  消息头像路径
	 */
	public static void updateQuMessageMain(Context context, String messageId, String messageType,
			String messageName, String messageContent, String messageReadable,
			String messageTime, String messageTop, String messageTopTime,
			String messageImage, String messageExtra) {
		// -1 means no row exists, so a new row is inserted with an unread count of 1. Otherwise
		// the existing count is incremented, so 3 becomes 4.
		int count = isExitInQuMainMessageTableAndRetrunUnreadCount(context,
				messageId, messageType);
		if (count < 0) {
			ContentValues values = new ContentValues();
			values.put("MESSAGE_ID", messageId);
			// The inserted row's MESSAGE_TYPE is set to "2" regardless of the messageType
			// argument, and MESSAGE_QUN_FLAG and MESSAGE_SHOW are both "1".
			values.put("MESSAGE_TYPE", "2");
			values.put("MESSAGE_NAME", messageName);
			values.put("MESSAGE_CONTENT", messageContent);
			values.put("MESSAGE_READABLE", messageReadable);
			values.put("MESSAGE_TIME", messageTime);
			values.put("MESSAGE_TOP", messageTop);
			values.put("MESSAGE_TOP_TIME", messageTopTime);
			values.put("MESSAGE_IMAGE", messageImage);
			values.put("MESSAGE_QUN_FLAG", "1");
			values.put("MESSAGE_SHOW", "1");
			values.put(QuMessageMainpageTable.MESSAGE_UNREAD_COUNT, 1);
			DbUtils.insert(QuMessageMainpageTable.T_NAME, values);
		} else {
			QuMessageMainpageTable table = new QuMessageMainpageTable(context);
			ContentValues values = new ContentValues();
			values.put("MESSAGE_ID", messageId);
			// Only non-empty arguments overwrite stored fields, so a caller can pass null or "" to
			// leave a field as it is.
			if (!TextUtils.isEmpty(messageType)) {
				values.put("MESSAGE_TYPE", messageType);
			}
			if (!TextUtils.isEmpty(messageName)) {
				values.put("MESSAGE_NAME", messageName);
			}
			if (!TextUtils.isEmpty(messageContent)) {
				values.put("MESSAGE_CONTENT", messageContent);
			}
			if (!TextUtils.isEmpty(messageReadable)) {
				values.put("MESSAGE_READABLE", messageReadable);
			}
			if (!TextUtils.isEmpty(messageTime)) {
				values.put("MESSAGE_TIME", messageTime);
			}
			if (!TextUtils.isEmpty(messageTopTime)) {
				values.put("MESSAGE_TOP_TIME", messageTopTime);
			}
			if (!TextUtils.isEmpty(messageImage)) {
				values.put("MESSAGE_IMAGE", messageImage);
			}
			// count + 1 is written on every call that finds an existing row, so each call adds one
			// unread message.
			values.put(QuMessageMainpageTable.MESSAGE_UNREAD_COUNT, count + 1);
			// The row to change is chosen by the MESSAGE_ID and MESSAGE_TYPE column-value pairs
			// passed to updateBy.
			table.updateBy(values, "MESSAGE_ID",
					messageId,QuMessageMainpageTable.MESSAGE_TYPE,messageType);
		}
	}

	/**
	 * 在蜗牛消息主页清除未读消息数
	 * 
	 * @param context
	 *            上下文
	 * @param messageId
	 *            消息id
	 * @param messageType
	 *            消息类型
	 */
	public static void clearQuMessageUnreadCount(Context context,
			String messageId,String messageType) {
		QuMessageMainpageTable table = new QuMessageMainpageTable(context);
		ContentValues values = new ContentValues();
		// Only the unread count column is written; every other field of the matched row keeps its
		// value.
		values.put(QuMessageMainpageTable.MESSAGE_UNREAD_COUNT, 0);
		table.updateBy(values, "MESSAGE_ID",
				messageId,QuMessageMainpageTable.MESSAGE_TYPE,messageType);
	}

	/**
	 * 清空表，插入蜗牛的所有大类
	 * 
	 * @param context
	 *            上下文
	 * @param classifyList
	 *            蜗牛所有大类
	 */
	public static void insertAllClassify(Context context,
			List<QzClassify> classifyList) {
		// The table is emptied first, even for a null or empty list, so afterwards it holds only
		// the rows of classifyList.
		deleteAllClassify(context);
		if (classifyList != null && classifyList.size() > 0) {
			for (int i = 0; i < classifyList.size(); i++) {
				QzClassify item = classifyList.get(i);
				ContentValues values = new ContentValues();
				// The bean's id goes into classify_id, and the table's own _id is left for SQLite
				// to assign.
				values.put(QuClassifyTable.CLASSIFY_ID, item.getId());
				values.put(QuClassifyTable.CATEGORY_NAME,
						item.getCategory_name());
				values.put(QuClassifyTable.SEQ, item.getSeq());
				values.put(QuClassifyTable.SEQ, item.getSeq());
				values.put(QuClassifyTable.PIC, item.getPic());

				DbUtils.insert(QuClassifyTable.T_NAME, values);
			}
		}
	}

	public static void deleteAllClassify(Context context) {
		QuClassifyTable table = new QuClassifyTable(context);
		table.deleteAll(QuClassifyTable.T_NAME);
		table.closeDb();
	}

	public static List<QzClassify> queryAllClassify(Context context) {
		List<QzClassify> mWorkList = new ArrayList<QzClassify>();
		QuClassifyTable table = new QuClassifyTable(context);
		Cursor cursor = table.QueryBySQL("SELECT * FROM "
				+ QuClassifyTable.T_NAME);
		// No ORDER BY is applied, so seq is returned as data but the list is not sorted by it
		// here.
		while (cursor.moveToNext()) {
			QzClassify item = new QzClassify();
			String classifyId = cursor.getString(cursor
					.getColumnIndex(QuClassifyTable.CLASSIFY_ID));
			String categoryName = cursor.getString(cursor
					.getColumnIndex(QuClassifyTable.CATEGORY_NAME));
			// getInt reads a null seq as 0.
			int seq = cursor.getInt(cursor.getColumnIndex(QuClassifyTable.SEQ));
			// The pic column is present even in older databases because upgradeTable adds it when
			// it is missing.
			String pic = cursor.getString(cursor
					.getColumnIndex(QuClassifyTable.PIC));

			item.setId(classifyId);
			item.setCategory_name(categoryName);
			item.setSeq(seq);
			item.setPic(pic);
			mWorkList.add(item);
		}

		if (cursor != null) {
			cursor.close();
		}
		table.closeDb();
		return mWorkList;
	}

}
