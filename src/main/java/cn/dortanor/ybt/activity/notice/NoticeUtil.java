/*
 * Static helpers for notice data on the device. They create, rename or delete the outbox, inbox
 * and scheduled-notice rows on the message main page, store pushed notices and empty the notice
 * tables. onReceiveNotice parses the push JSON, drops notices the user sent, and inserts the rest
 * into the receive table. Unless the receive screen is in front, it also raises a notification and
 * bumps the inbox unread count. In every stored case it then broadcasts the notice with a read
 * flag.
 */
package cn.dortanor.ybt.activity.notice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import androidx.core.app.NotificationCompat;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.activity.notice.receive.ShowReceiveNotice_JiaZhangActivity;
import cn.dortanor.ybt.push.bean.PushNoticeBean;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.db.LastFlushNoticeId_Table;
import cn.dortanor.ybt.db.MessageMainpageTable;
import cn.dortanor.ybt.db.PhoneBookUser_Table;
import cn.dortanor.ybt.db.ReceiveNotice_Table;
import cn.dortanor.ybt.db.SendNotice_Table;
import cn.dortanor.ybt.log.YBTLog;
import cn.evrovik.framework.util.SysUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

public class NoticeUtil {
	/**
	 * A single fixed id, so each new notice notification replaces the previous one in the status
	 * bar instead of stacking.
	 */
	public static int Notify_notice_id = 2313;
	
	/**
	 * 发件箱
	 * @param ctx
	 */
	public static void InsertNoticeAssistantMenu(Context ctx)
	{
		// The three folder rows store different multiples of the same clock in MESSAGE_TOP_TIME.
		// At t=1000 the inbox gets 4000, the outbox 3000 and the scheduled row 2000.
		long date = 3*System.currentTimeMillis();
		UserBean user = UserMethod.getLoginUser();
		if(user == null){
			return;
		}
		// Only user types 0 and 9 keep an outbox row; for any other logged-in user it is deleted.
		// The insert is skipped when the row already exists, so repeated calls add at most one.
		if (!(user.UserType == 0 || user.UserType == 9)) {
			MessageMainpageTable tb = new MessageMainpageTable(ctx);
			tb.deleteBy(MessageMainpageTable.MESSAGE_TYPE, "9");
		}else{
			MessageMainpageTable tb = new MessageMainpageTable(ctx);
			Cursor c = tb.QueryBy(MessageMainpageTable.MESSAGE_TYPE, "9");
			if(c.getCount() <= 0)
			{
				ContentValues value = new ContentValues();
				value.put("MESSAGE_TYPE", "9");
				value.put("MESSAGE_NAME", "发件箱");
				value.put("MESSAGE_READABLE", "1");
				value.put("MESSAGE_TOP", "1");
				value.put("MESSAGE_TOP_TIME", String.valueOf(date));
				value.put(MessageMainpageTable.MESSAGE_SHOW, "1");
				tb.insert(value);
			}
			c.close();
			tb.closeDb();
		}
		
	}
	
	/**
	 * 收件箱目录
	 */
	public static void InsertNoticeMenu(Context ctx) {
		// Unlike the outbox and scheduled rows, the inbox row is created with no user check, even
		// when nobody is logged in.
		long date = 4 * System.currentTimeMillis();
		MessageMainpageTable tb = new MessageMainpageTable(ctx);
		Cursor c = tb.QueryBy(MessageMainpageTable.MESSAGE_TYPE, "10");
		if (c == null || c.getCount() <= 0) {
			ContentValues value = new ContentValues();
			value.put("MESSAGE_TYPE", "10");
			value.put("MESSAGE_NAME", "收件箱");
			value.put("MESSAGE_READABLE", "1");
			value.put("MESSAGE_TOP", "1");
			value.put("MESSAGE_TOP_TIME", String.valueOf(date));
			value.put(MessageMainpageTable.MESSAGE_SHOW, "1");
			tb.insert(value);
		}
		if(c != null){
			c.close();
		}
		tb.closeDb();
	}

	/**
	 * 定时公告目录
	 * @param ctx
	 */
	public static void InsertNoticeWaitMenu(Context ctx) {
		long date = 2 * System.currentTimeMillis();
		UserBean user = UserMethod.getLoginUser();
		if(user == null){
			return;
		}
		// Same user-type rule as the outbox. When the row already exists, only its name is
		// rewritten instead of inserting another row.
		if (!(user.UserType == 0 || user.UserType == 9)) {
			MessageMainpageTable tb = new MessageMainpageTable(ctx);
			tb.deleteBy(MessageMainpageTable.MESSAGE_TYPE, "11");
		} else {
			MessageMainpageTable tb = new MessageMainpageTable(ctx);
			Cursor c = tb.QueryBy(MessageMainpageTable.MESSAGE_TYPE, "11");
			if (c.getCount() <= 0) {
				//还没有定时公告目录时插入
				ContentValues value = new ContentValues();
				value.put("MESSAGE_TYPE", "11");
				value.put("MESSAGE_NAME", "定时公告");
				value.put("MESSAGE_READABLE", "1");
				value.put("MESSAGE_TOP", "1");
				value.put("MESSAGE_TOP_TIME", String.valueOf(date));
				value.put(MessageMainpageTable.MESSAGE_SHOW, "1");
				tb.insert(value);
			}
			else
			{
				ContentValues value = new ContentValues();
				value.put("MESSAGE_NAME", "定时公告");
				tb.updateBy(value, "MESSAGE_TYPE", "11");
			}
			c.close();
			tb.closeDb();
		}
	}
	
	
	/**
	 * 重新初始化类别
	 * @param ctx
	 */
	public static void reInitMenu(Context ctx)
	{
		// Removes the scheduled and outbox rows but leaves the inbox. The Insert methods recreate
		// them only for user types 0 and 9.
		MessageMainpageTable tb = new MessageMainpageTable(ctx);
		//定时公告
		tb.deleteBy(MessageMainpageTable.MESSAGE_TYPE, "11");
		//发件箱
		tb.deleteBy(MessageMainpageTable.MESSAGE_TYPE, "9");
	}
	
	/**
	 * 收到新公告
	 * @param ctx
	 * @param data
	 */
	public static void onReceiveNotice(Context ctx,String data){
		Gson gson = new Gson();
		PushNoticeBean noticeBean = null;
		try {
			// Any parse failure is only logged and leaves noticeBean null, which ends processing
			// with nothing stored.
			noticeBean = gson.fromJson(data, PushNoticeBean.class);
		} catch (JsonSyntaxException ex) {
			YBTLog.d("ybt","公告json解析错误(JsonSyntaxException)"+ex.getMessage());
		} catch (JsonParseException e) {
			YBTLog.d("ybt","公告json解析错误(JsonParseException)"+e.getMessage());
		} catch (Exception ee) {
			YBTLog.d("ybt","公告json解析错误(Exception)" + ee.getMessage());
		}
		if (noticeBean == null) {
			return;
		}
		String logMsg = String.format("收到公告:ID=[%d],fromid=[%d],pushType=[%d],msgType=[%d],title=[%s],noticeContent=[%s]", noticeBean.getId(),
		noticeBean.getFromUid(),noticeBean.getPushType(),noticeBean.getMsgType(),noticeBean.getTitle(),noticeBean.getNoticeContent());
		YBTLog.d("ybt",logMsg);
		// 自己发的公告不收取
		if(String.valueOf(noticeBean.getFromUid()).equals(UserMethod.getLoginUser().account_id))
		{
			return;
		}
		//添加到表中
		ReceiveNotice_Table tb = new ReceiveNotice_Table(ctx);
		ContentValues value = new ContentValues();
		value.put(ReceiveNotice_Table.NOTIFYMSGID, noticeBean.getId());
		value.put(ReceiveNotice_Table.SENDACCOUNTID, noticeBean.getFromUid());
		value.put(ReceiveNotice_Table.SHOW_KAITONG,noticeBean.getShowKaiTong());
		value.put(ReceiveNotice_Table.NOTICE_CONTENT,noticeBean.getNoticeContent());
		value.put(ReceiveNotice_Table.ORG_ID, noticeBean.getOrgId());
		tb.insert(value);

		boolean bIsOnTop = false;

		String dbcontent = noticeBean.getTitle();
		// An empty or missing title falls back to a default label. That label is used as the inbox
		// preview text and as the broadcast title.
		if(dbcontent == null || dbcontent.length() <= 0)
		{
			dbcontent = "一条新公告";
		}
		// When the receive screen is in front, no notification is shown and the inbox count is
		// left alone. The broadcast then carries read=true.
		if(SysUtils.isTopActivity("cn.dortanor.ybt.activity.notice.receive.ShowReceiveNoticeActivity", ctx)){
			bIsOnTop = true;
		}else{
			
			String content = "收到一条新的公告";
			if (noticeBean.getTitle() != null && noticeBean.getTitle().length() > 0) {
				content = "新公告:" + noticeBean.getTitle();
			}

			NotificationManager nm = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);
			NotificationCompat.Builder builder = new NotificationCompat.Builder(ctx);

			Intent intent = new  Intent(ctx,ShowReceiveNotice_JiaZhangActivity.class);

			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

			// The app_name resource id serves as the request code. With the same intent each time,
			// FLAG_UPDATE_CURRENT reuses one PendingIntent for every notice.
			PendingIntent resultPendingIntent = PendingIntent.getActivity(ctx, R.string.app_name, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			builder.setContentIntent(resultPendingIntent)
					.setSmallIcon(R.drawable.icon_logo)
					.setWhen(System.currentTimeMillis())
					.setAutoCancel(true)
					.setDefaults(Notification.DEFAULT_SOUND)
					.setContentTitle("优蓓通")
					.setContentText(content);
			nm.notify(Notify_notice_id, builder.build());

			//更新收件箱的内容和时间
			long date = 4*System.currentTimeMillis();
			MessageMainpageTable tb2 = new MessageMainpageTable(ctx);
			Cursor c = tb2.QueryBy(MessageMainpageTable.MESSAGE_TYPE,"10");
			// The inbox row is updated only if it already exists, as InsertNoticeMenu creates it;
			// otherwise no unread count is recorded. Example: a stored count of 2 becomes 3, and
			// MESSAGE_READABLE becomes 0.
			if(c.getCount()>0){
				c.moveToFirst();
				int count = c.getInt(c.getColumnIndex(MessageMainpageTable.MESSAGE_UNREAD_COUNT));
				value = new ContentValues();
				value.put("MESSAGE_TYPE","10");
				value.put("MESSAGE_NAME","收件箱");
				value.put("MESSAGE_CONTENT",dbcontent);
				value.put("MESSAGE_READABLE", "0");
				value.put("MESSAGE_TIME",System.currentTimeMillis());
				value.put("MESSAGE_TOP", "1");
				value.put("MESSAGE_TOP_TIME", String.valueOf(date));
				value.put(MessageMainpageTable.MESSAGE_UNREAD_COUNT,count+1);
				tb2.updateBy(value,MessageMainpageTable.MESSAGE_TYPE,"10");
			}
			c.close();
			tb2.closeDb();
		}
		Intent intent = new Intent();
		intent.setAction("android.intent.action.NOTICE_RECEIVER");
		NoticeItemBean msg = new NoticeItemBean();
		msg.content = noticeBean.getNoticeContent();
		msg.NoticeMsgId = noticeBean.getId();
		msg.sendAccountId = noticeBean.getFromUid();
		msg.showKaiTong = noticeBean.getShowKaiTong();
		
		intent.putExtra("notice",msg);
		intent.putExtra("title", dbcontent);
		intent.putExtra("read", bIsOnTop);
		ctx.sendBroadcast(intent);
		
	}
	
	/**
	 * 清空发件箱
	 * @param context
	 */
	public static void clearSendNotice(Context context){
		// These clear helpers empty whole tables: sent notices, received notices and the
		// last-fetched notice id record.
		SendNotice_Table db = new SendNotice_Table(context);
		db.deleteAll(SendNotice_Table.T_NAME);
	}
	/**
	 * 清空收件箱
	 * @param context
	 */
	public static void clearReceiveNotice(Context context){
		ReceiveNotice_Table db = new ReceiveNotice_Table(context);
		db.deleteAll(ReceiveNotice_Table.T_NAME);
	}

	/**
	 * 清空收件箱最后拉取
	 * @param context
	 */
	public static void clearReceiveNoticeId(Context context){
		LastFlushNoticeId_Table db = new LastFlushNoticeId_Table(context);
		db.deleteAll(LastFlushNoticeId_Table.T_NAME);
	}

	/**
	 * 将指定公告的SHOW_KAITONG置为0
	 * @param context
	 * @param notifyMsgId
	 */
	public static void updateReceiveNoticeOpenState(Context context,String notifyMsgId){
		ReceiveNotice_Table db = new ReceiveNotice_Table(context);
		// Sets SHOW_KAITONG to 0 on the received rows whose NOTIFYMSGID matches.
		db.updateBy(ReceiveNotice_Table.SHOW_KAITONG, 0, ReceiveNotice_Table.NOTIFYMSGID, notifyMsgId);
	}
	/*
	 * 取得当前登录用户的名字
	 */
	public static String getNoticeUserName(Context ctx)
	{
		// Returns an empty string when no user is logged in or the account has no phone-book row.
		// Otherwise it returns NAME from the first matching row.
		String name = "";
		UserBean user = UserMethod.getLoginUser();
		if(user == null)
		{
			name = "";
		}
		else
		{
			PhoneBookUser_Table user_table = new PhoneBookUser_Table(ctx);
			Cursor cur = user_table.QueryBy(PhoneBookUser_Table.ACCOUNT_ID,user.account_id);
			if(cur != null && cur.getCount()>0)
			{
				cur.moveToFirst();
				name = cur.getString(cur.getColumnIndex(PhoneBookUser_Table.NAME));
				cur.close();
			}
		}
		return name;
	}
	
}
