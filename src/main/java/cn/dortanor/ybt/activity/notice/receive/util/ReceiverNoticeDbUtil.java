/*
 * Stores received notices in a local SQLite table and reads them back as beans.
 * installReceiverNotice adds or updates one notice keyed by its message id,
 * installAllReceiverNotice replaces the whole table with a list inside one transaction, and
 * queryReceiverNoticeListFormDb reads every row ordered by message id, highest first.
 * beanToContentValues and mappingToNoticeBean convert between the bean's five fields and the
 * table's columns, so a column added to one must be added to the other. getInstance hands out one
 * lazily created instance.
 */
package cn.dortanor.ybt.activity.notice.receive.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.activity.notice.NoticeItemBean;
import cn.dortanor.ybt.db.DbHelper;
import cn.dortanor.ybt.db.ReceiveNotice_Table;

import java.util.ArrayList;
import java.util.List;

public class ReceiverNoticeDbUtil {
	
	private static ReceiverNoticeDbUtil instance;
	
	private ReceiverNoticeDbUtil() {
		
	}
	
	/**
	 * Creates the instance on the first call and returns that same object afterwards.
	 */
	public static ReceiverNoticeDbUtil getInstance(){
		if(instance == null){
			instance = new ReceiverNoticeDbUtil();
		}
		return instance;
	}
	
	/**
	 * Returns the update's affected-row count when a row with this message id exists, otherwise
	 * the insert's row id cast to int (-1 if the insert fails), and 0 when the user database
	 * helper or the bean is null. For example, saving notice 42 a second time updates its row and
	 * normally returns 1.
	 */
	public int installReceiverNotice(Context ctx, NoticeItemBean noticeItem){
		DbHelper udb = YBTAppliction.getUserDbHelper(ctx);
		if(udb != null && noticeItem != null){
			
			SQLiteDatabase sqlitedb = udb.getWritableDatabase();
			Cursor ca = sqlitedb.query(ReceiveNotice_Table.T_NAME, null, 
					ReceiveNotice_Table.NOTIFYMSGID + "=?",
					new String[]{String.valueOf(noticeItem.NoticeMsgId)}, null, null, null);
			ContentValues vs = beanToContentValues(noticeItem);
			int result = -1;
			// Existence is read before the cursor is closed, because the cursor cannot be used
			// after close.
			boolean exists = ca.moveToNext();
			ca.close();
			if(exists){
				result = sqlitedb.update(ReceiveNotice_Table.T_NAME, vs, 
						ReceiveNotice_Table.NOTIFYMSGID + "=?", 
						new String[]{String.valueOf(noticeItem.NoticeMsgId)});
			}else{
				long id = sqlitedb.insert(ReceiveNotice_Table.T_NAME, null, vs);
				result = (int) id;
			}
			return result;
		}
		return 0;
	}
	
	/**
	 * Returns 1 when the whole list was written and 0 for a null helper or list, or for any
	 * exception. An empty list leaves the table empty.
	 */
	public int installAllReceiverNotice(Context ctx, List<NoticeItemBean> list){
		DbHelper udb = YBTAppliction.getUserDbHelper(ctx);
		if(udb != null && list != null){
			SQLiteDatabase sqlitedb = udb.getWritableDatabase();
			try{
				sqlitedb.beginTransaction();
				// Deleting every row first means the table ends up holding exactly the given list,
				// not a merge with older rows.
				sqlitedb.delete(ReceiveNotice_Table.T_NAME, null, null);
				for(int i=0;i<list.size();i++){
					NoticeItemBean bean = list.get(i);
					ContentValues vs = beanToContentValues(bean);
					sqlitedb.insert(ReceiveNotice_Table.T_NAME, null, vs);
					Log.e("", "installAllReceiverNotice: 1");
				}
				
				sqlitedb.setTransactionSuccessful();
				// Commits, because setTransactionSuccessful was called just before.
				sqlitedb.endTransaction();
				
			}catch(Exception e){
				e.fillInStackTrace();
				// Ending the transaction without the success flag rolls it back, so the delete
				// above is undone and the old rows stay.
				if(sqlitedb.inTransaction()){
					sqlitedb.endTransaction();
				}
				return 0;
			}
			return 1;
		}
		return 0;
	}
	
	/**
	 * Returns an empty list when the query gives no cursor or no rows.
	 */
	public List<NoticeItemBean> queryReceiverNoticeListFormDb(Context ctx){
		List<NoticeItemBean> list = new ArrayList<NoticeItemBean>();
		
		ReceiveNotice_Table tb = new ReceiveNotice_Table(ctx);
		String sql = "SELECT * FROM " + tb.getTableName()
				+ " ORDER BY " + ReceiveNotice_Table.NOTIFYMSGID +
				" DESC";
		Cursor c = tb.QueryBySQL(sql);
		if(c != null){
			while(c.moveToNext()){
				NoticeItemBean bean = mappingToNoticeBean(c);
				list.add(bean);
			}
			c.close();
		}
		
		return list;
	}
	
	
	/**
	 * Reads the cursor's current row by column name, so the row order of the caller's loop is
	 * kept.
	 */
	private NoticeItemBean mappingToNoticeBean(Cursor c){
		NoticeItemBean n = new NoticeItemBean();
		n.orgId = c.getString(c.getColumnIndex(ReceiveNotice_Table.ORG_ID));
		n.content = c.getString(c.getColumnIndex(ReceiveNotice_Table.NOTICE_CONTENT));
		n.NoticeMsgId = c.getInt(c.getColumnIndex(ReceiveNotice_Table.NOTIFYMSGID));
		n.sendAccountId = c.getInt(c.getColumnIndex(ReceiveNotice_Table.SENDACCOUNTID));
		n.showKaiTong = c.getInt(c.getColumnIndex(ReceiveNotice_Table.SHOW_KAITONG));
		return n;
	}
	
	/**
	 * Writes the same five columns that mappingToNoticeBean reads back.
	 */
	private ContentValues beanToContentValues(NoticeItemBean noticeItem){
		ContentValues vs = new ContentValues();
		vs.put(ReceiveNotice_Table.ORG_ID, noticeItem.orgId);
		vs.put(ReceiveNotice_Table.NOTICE_CONTENT, noticeItem.content);
		vs.put(ReceiveNotice_Table.NOTIFYMSGID, noticeItem.NoticeMsgId);
		vs.put(ReceiveNotice_Table.SENDACCOUNTID, noticeItem.sendAccountId);
		vs.put(ReceiveNotice_Table.SHOW_KAITONG, noticeItem.showKaiTong);
		return vs;
	}
}
