/*
 * Singleton helper that writes NoticeItemBean objects into ReceiveNotice_Table and reads them
 * back. Writes go straight through the user DbHelper's writable database, either one upsert by
 * NOTIFYMSGID or a transaction that replaces the whole table or the rows of one notice type. Reads
 * load every row ordered by NOTIFYMSGID descending and, for the two filtered queries, keep only
 * noticeType 1 or 2 in memory. The two beanToContentValues overloads and mappingToNoticeBean
 * convert between beans and rows, using the same column set in both directions.
 */
package cn.dortanor.ybt.ui.notice.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.db.DbHelper;
import cn.dortanor.ybt.ui.chat.db.ReceiveNotice_Table;
import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;

import java.util.ArrayList;
import java.util.List;

public class ReceiverNoticeDbUtil {

	/**
	 * Created on the first getInstance call; the object holds no other state, so every method
	 * works only on its arguments.
	 */
	private static ReceiverNoticeDbUtil instance;

	private ReceiverNoticeDbUtil() {
	}

	public static ReceiverNoticeDbUtil getInstance() {
		if (instance == null) {
			instance = new ReceiverNoticeDbUtil();
		}
		return instance;
	}

	/**
	 * 添加收到的公告信息到Db
	 * 
	 * @param context
	 * @param bean
	 * @return
	 */
	public int installReceiverNotice(Context context, NoticeItemBean bean) {
		DbHelper dbHelper = YBTAppliction.getUserDbHelper(context);
		// Returns 0 without touching the database when there is no user database or no bean.
		if (dbHelper == null || bean == null) {
			return 0;
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Checks whether a row with this NOTIFYMSGID already exists, which picks between update
		// and insert.
		Cursor cursor = db.query(ReceiveNotice_Table.T_NAME, null, ReceiveNotice_Table.NOTIFYMSGID
				+ "=?", new String[] { String.valueOf(bean.NoticeMsgId) }, null, null, null);
		ContentValues cv = beanToContentValues(bean);
		// The existence result is read before the cursor is closed, because the cursor cannot be
		// used afterwards.
		boolean exists = cursor.moveToNext();
		cursor.close();
		// The return value differs by branch: update gives the number of rows changed, while
		// insert gives the new row id cast to int, or -1 when the insert fails.
		if (exists) {
			// 该条消息已存在,进行更新
			return db.update(ReceiveNotice_Table.T_NAME, cv, ReceiveNotice_Table.NOTIFYMSGID
					+ "=?", new String[] { String.valueOf(bean.NoticeMsgId) });
		} else {
			// 该条消息是第一次存入数据库
			return (int)db.insert(ReceiveNotice_Table.T_NAME, null, cv);
		}
	}

	/**
	 * 存储所有接受的公告
	 * 
	 * @param context
	 * @param beans
	 * @return
	 */
	public int installAllReceiverNotice(Context context, List<NoticeItemBean> beans) {
		DbHelper dbHelper = YBTAppliction.getUserDbHelper(context);
		if (dbHelper == null || beans == null) {
			return 0;
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// SQLiteDatabase 的事务处理：开启后，所有 insert,update,delete
			// 都看作同一个事务，因此只要有一个操作失败，所有操作都会被撤销。
			db.beginTransaction();
			// Deleting every row inside the transaction means that after commit the table holds
			// exactly the given list; an empty list leaves it empty.
			db.delete(ReceiveNotice_Table.T_NAME, null, null);
			for (int i = 0; i < beans.size(); i++) {
				NoticeItemBean bean = beans.get(i);
				ContentValues cv = beanToContentValues(bean);
				db.insert(ReceiveNotice_Table.T_NAME, null, cv);
				Log.e("", "installAllReceiverNotice: 1");
			}
			db.setTransactionSuccessful(); // 设置事务完成标记，使事务进行提交
			// Ending after setTransactionSuccessful commits the delete and all inserts together;
			// an exception before this point ends the transaction unmarked, rolling everything
			// back, and the method returns 0.
			db.endTransaction();
			return 1;
		} catch (Exception e) {
			e.fillInStackTrace();
			if (db.inTransaction()) {
				db.endTransaction();
			}
			return 0;
		}
	}

	/**
	 * 存储某种类型的所有接受的公告
	 *
	 * @param context
	 * @param beans
	 * @return
	 */
	public int installAllNotice(Context context, List<NoticeItemBean> beans,int noticeType) {
		DbHelper dbHelper = YBTAppliction.getUserDbHelper(context);
		if (dbHelper == null || beans == null) {
			return 0;
		}
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// SQLiteDatabase 的事务处理：开启后，所有 insert,update,delete
			// 都看作同一个事务，因此只要有一个操作失败，所有操作都会被撤销。
			db.beginTransaction();
			// Only rows of noticeType are removed, so notices of other types survive the
			// replacement.
			deleteByType(context,noticeType);
			for (int i = 0; i < beans.size(); i++) {
				NoticeItemBean bean = beans.get(i);
				// The type argument is written as NOTICE_TYPE for every row, overriding whatever
				// noticeType each bean carries.
				ContentValues cv = beanToContentValues(bean,noticeType);
				db.insert(ReceiveNotice_Table.T_NAME, null, cv);
				Log.e("", "installAllReceiverNotice: 1");
			}
			db.setTransactionSuccessful(); // 设置事务完成标记，使事务进行提交
			db.endTransaction();
			return 1;
		} catch (Exception e) {
			e.fillInStackTrace();
			if (db.inTransaction()) {
				db.endTransaction();
			}
			return 0;
		}
	}


	/**
	 * 删除某种类型的公告
	 * @param context
	 * @param noticeType
	 */
	private void deleteByType(Context context, int noticeType) {
		ReceiveNotice_Table noticeTable = new ReceiveNotice_Table(context);
		// The type is compared as its decimal string, for example 2 becomes "2".
		noticeTable.deleteBy(ReceiveNotice_Table.NOTICE_TYPE,String.valueOf(noticeType));
	}

	/**
	 * 查询所有公告
	 * 
	 * @param context
	 * @return
	 */
	public List<NoticeItemBean> queryAllNoticeListFormDb(Context context) {
		List<NoticeItemBean> result = new ArrayList<NoticeItemBean>();
		ReceiveNotice_Table rnTable = new ReceiveNotice_Table(context);
		// Highest NOTIFYMSGID comes first; all notice types are included.
		Cursor cursor = rnTable.QueryBySQL("SELECT * FROM " + rnTable.getTableName() + " ORDER BY "
				+ ReceiveNotice_Table.NOTIFYMSGID + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				NoticeItemBean bean = mappingToNoticeBean(cursor);
				result.add(bean);
			}
			cursor.close();
		}
		return result;
	}
	/**
	 * 查询收件箱公告
	 * 
	 * @param context
	 * @return
	 */
	public List<NoticeItemBean> queryReceiverNoticeListFormDb(Context context) {
		List<NoticeItemBean> result = new ArrayList<NoticeItemBean>();
		ReceiveNotice_Table rnTable = new ReceiveNotice_Table(context);
		Cursor cursor = rnTable.QueryBySQL("SELECT * FROM " + rnTable.getTableName() + " ORDER BY "
				+ ReceiveNotice_Table.NOTIFYMSGID + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				NoticeItemBean bean = mappingToNoticeBean(cursor);
				// Keeps only noticeType 1, after every row has already been read and mapped.
				if (bean.noticeType == 1)
					result.add(bean);
			}
			cursor.close();
		}
		return result;
	}
	
	/**
	 * 查询发件箱公告
	 * 
	 * @param context
	 * @return
	 */
	public List<NoticeItemBean> querySendNoticeListFormDb(Context context) {
		List<NoticeItemBean> result = new ArrayList<NoticeItemBean>();
		ReceiveNotice_Table rnTable = new ReceiveNotice_Table(context);
		Cursor cursor = rnTable.QueryBySQL("SELECT * FROM " + rnTable.getTableName() + " ORDER BY "
				+ ReceiveNotice_Table.NOTIFYMSGID + " DESC");
		if (cursor != null) {
			while (cursor.moveToNext()) {
				NoticeItemBean bean = mappingToNoticeBean(cursor);
				// Keeps only noticeType 2; the query itself is the same as in the other list
				// methods.
				if (bean.noticeType == 2)
					result.add(bean);
			}
			cursor.close();
		}
		return result;
	}

	/**
	 * Columns are looked up by name, so this works with SELECT * whatever the column order of the
	 * table.
	 */
	private NoticeItemBean mappingToNoticeBean(Cursor cursor) {
		NoticeItemBean bean = new NoticeItemBean();
		bean.orgId = cursor.getString(cursor.getColumnIndex(ReceiveNotice_Table.ORG_ID));
		bean.content = cursor.getString(cursor.getColumnIndex(ReceiveNotice_Table.NOTICE_CONTENT));
		bean.NoticeMsgId = cursor.getInt(cursor.getColumnIndex(ReceiveNotice_Table.NOTIFYMSGID));
		bean.sendAccountId = cursor.getInt(cursor
				.getColumnIndex(ReceiveNotice_Table.SENDACCOUNTID));
		bean.showKaiTong = cursor.getInt(cursor.getColumnIndex(ReceiveNotice_Table.SHOW_KAITONG));
		bean.noticeType = cursor.getInt(cursor.getColumnIndex(ReceiveNotice_Table.NOTICE_TYPE));
		return bean;
	}

	/**
	 * Takes NOTICE_TYPE from the bean itself, as used by the single upsert and the full-table
	 * replace.
	 */
	private ContentValues beanToContentValues(NoticeItemBean bean) {
		ContentValues cv = new ContentValues();
		cv.put(ReceiveNotice_Table.ORG_ID, bean.orgId);
		cv.put(ReceiveNotice_Table.NOTICE_CONTENT, bean.content);
		cv.put(ReceiveNotice_Table.NOTIFYMSGID, bean.NoticeMsgId);
		cv.put(ReceiveNotice_Table.SENDACCOUNTID, bean.sendAccountId);
		cv.put(ReceiveNotice_Table.SHOW_KAITONG, bean.showKaiTong);
		cv.put(ReceiveNotice_Table.NOTICE_TYPE, bean.noticeType);
		return cv;
	}

	/**
	 * Same mapping as the one-argument overload, except NOTICE_TYPE comes from the type argument.
	 */
	private ContentValues beanToContentValues(NoticeItemBean bean,int type) {
		ContentValues cv = new ContentValues();
		cv.put(ReceiveNotice_Table.ORG_ID, bean.orgId);
		cv.put(ReceiveNotice_Table.NOTICE_CONTENT, bean.content);
		cv.put(ReceiveNotice_Table.NOTIFYMSGID, bean.NoticeMsgId);
		cv.put(ReceiveNotice_Table.SENDACCOUNTID, bean.sendAccountId);
		cv.put(ReceiveNotice_Table.SHOW_KAITONG, bean.showKaiTong);
		cv.put(ReceiveNotice_Table.NOTICE_TYPE, type);
		return cv;
	}
}
