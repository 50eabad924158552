/*
 * Static helpers for the notice feature. They create or remove the special rows in the message
 * main page table, chosen by the logged-in user's UserType, and handle an incoming notice push. An
 * incoming notice is parsed from JSON, stored in ReceiveNotice_Table and either shown as a system
 * notification or marked read. It is then recorded as a new-message mark and broadcast to any
 * listening notice screen. The mark text is an activation prompt when showKaiTong is 1, a generic
 * line when the title is empty, and the title otherwise. Further helpers empty the notice tables,
 * clear a notice's activation flag and look up the user's own name in the phone book table.
 */
package cn.dortanor.ybt.ui.notice.db;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.push.bean.PushNoticeBean;
import cn.dortanor.ybt.ui.chat.db.ReceiveNotice_Table;
import cn.dortanor.ybt.ui.main.db.MessageMainpageTable;
import cn.dortanor.common.service.main.db.NewMsgMarkUtil;
import cn.dortanor.module.notify.NoticeActivity;
import cn.dortanor.ybt.ui.notice.bean.NoticeItemBean;
import cn.dortanor.ybt.ui.phonebook.db.PhoneBookUser_Table;
import cn.dortanor.commonlib.util.SystemUtils;
import cn.dortanor.ybt.log.YBTLog;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.util.UUID;

public class NoticeUtil {

    /**
     * Fixed notification id used for every notice, so a newer notice replaces the one already
     * shown instead of stacking.
     */
    public static int Notify_notice_id = 2313;//公告的消息

    /**
     * 公告助手入库
     *
     * @param context
     */
    public static void InsertNoticeAssistantMenu(Context context) {
        // Three times the current millisecond clock, so it is larger than the doubled value
        // InsertNoticeWaitMenu writes at about the same moment; at 1,000 ms this gives 3,000
        // against 2,000.
        long top_time = System.currentTimeMillis() * 3;

        UserBean user = UserMethod.getLoginUser();
        // No logged-in user means no decision about the row can be made, so the table is left
        // untouched.
        if (user == null) {
            return;
        }

        // Only UserType 0 or 9 gets the type "9" row; every other type has any existing one
        // removed in the else branch.
        if (user.UserType == 0
                || user.UserType == 9) {
            MessageMainpageTable mp = new MessageMainpageTable(context);
            Cursor cursor = mp.QueryBy(MessageMainpageTable.MESSAGE_TYPE, "9");
            // Insert only when no type "9" row exists, so repeated calls never add a second one
            // and keep the original top time.
            if (cursor.getCount() <= 0) {
                ContentValues table = new ContentValues();
                table.put("MESSAGE_TYPE", "9");
                table.put("MESSAGE_NAME", "发件箱");
                table.put("MESSAGE_READABLE", "1");
                table.put("MESSAGE_TOP", "1");
                table.put("MESSAGE_TOP_TIME", String.valueOf(top_time));
                table.put(MessageMainpageTable.MESSAGE_SHOW, "1");//显示
                mp.insert(table);
            }
            // The cursor is closed before the database so the query no longer holds the
            // connection.
            cursor.close();
            mp.closeDb();
        } else {
            MessageMainpageTable mp = new MessageMainpageTable(context);
            mp.deleteBy(MessageMainpageTable.MESSAGE_TYPE, "9");
        }

    }

    /**
     * 定时公告入库
     *
     * @param context
     */
    public static void InsertNoticeWaitMenu(Context context) {
        // Doubled clock value, placed below the tripled value used by InsertNoticeWaitMenu's
        // sibling for the type "9" row.
        long top_time = System.currentTimeMillis() * 2;

        UserBean user = UserMethod.getLoginUser();
        if (user == null) {
            return;
        }

        if (user.UserType == 0
                || user.UserType == 9) {
            MessageMainpageTable mp = new MessageMainpageTable(context);
            Cursor cursor = mp.QueryBy(MessageMainpageTable.MESSAGE_TYPE, "11");
            // Unlike InsertNoticeAssistantMenu, an existing type "11" row is not left alone: its
            // name is rewritten while its top time and other columns stay as they were.
            if (cursor.getCount() <= 0) {
                ContentValues table = new ContentValues();
                table.put("MESSAGE_TYPE", "11");
                table.put("MESSAGE_NAME", "定时公告");
                table.put("MESSAGE_READABLE", "1");
                table.put("MESSAGE_TOP", "1");
                table.put("MESSAGE_TOP_TIME", String.valueOf(top_time));
                table.put(MessageMainpageTable.MESSAGE_SHOW, "1");//显示
                mp.insert(table);
            } else {
                ContentValues cv = new ContentValues();
                cv.put("MESSAGE_NAME", "定时公告");
                mp.updateBy(cv, "MESSAGE_TYPE", "11");
            }
            cursor.close();
            mp.closeDb();
        } else {
            MessageMainpageTable mp = new MessageMainpageTable(context);
            mp.deleteBy(MessageMainpageTable.MESSAGE_TYPE, "11");
        }

    }
    /**
     * Removes the type 11, 9 and 10 rows in one go, so the Insert methods can rebuild their rows
     * from scratch for the current user.
     */
    public static  void reInitMenu( Context context){
        MessageMainpageTable mp = new MessageMainpageTable(context);
        mp.deleteBy(MessageMainpageTable.MESSAGE_TYPE, "11");
        mp.deleteBy(MessageMainpageTable.MESSAGE_TYPE, "9");
        mp.deleteBy(MessageMainpageTable.MESSAGE_TYPE,"10");
    }




    /**
     * 当接到到公告
     *
     * @param noticeMsg 公告消息(json格式)
     * @param context
     */


    public static void onReceiveNotice(Context context, String noticeMsg) {

        // Any parse failure is only logged and leaves noticeBean null, so the method returns at
        // the null check without storing or notifying anything.
        PushNoticeBean noticeBean = null;
        try {
            Gson gson = new Gson();
            noticeBean = gson.fromJson(noticeMsg, PushNoticeBean.class);
        } catch (JsonSyntaxException e) {
            YBTLog.d("ybt", "公告json解析错误(JsonSyntaxException)" + e.getMessage());
        } catch (JsonParseException e) {
            YBTLog.d("ybt", "公告json解析错误(JsonParseException)" + e.getMessage());
        } catch (Exception e) {
            YBTLog.d("ybt", "公告json解析错误(Exception)" + e.getMessage());
        }
        if (noticeBean == null) {
            return;
        }

        YBTLog.d("ybt", String.format("收到公告:ID=[%d],fromid=[%d],pushType=[%d],msgType=[%d],title=[%s],noticeContent=[%s]",
                noticeBean.getId(), noticeBean.getFromUid(),
                noticeBean.getPushType(), noticeBean.getMsgType(), noticeBean.getTitle(),
                noticeBean.getNoticeContent()));

        // Notices whose sender id, as a decimal string, equals the logged-in account_id are the
        // user's own and are dropped.
        if (String.valueOf(noticeBean.getFromUid()).equals(UserMethod.getLoginUser().account_id)) {
            return;
        }

        // The notice is stored before any notification is shown, so the row already exists when
        // the user opens the notice screen.
        ReceiveNotice_Table receiveNotice = new ReceiveNotice_Table(context);

        ContentValues content = new ContentValues();
        content.put(ReceiveNotice_Table.NOTIFYMSGID, noticeBean.getId());
        content.put(ReceiveNotice_Table.SENDACCOUNTID, noticeBean.getFromUid());
        content.put(ReceiveNotice_Table.SHOW_KAITONG, noticeBean.getShowKaiTong());
        content.put(ReceiveNotice_Table.NOTICE_CONTENT, noticeBean.getNoticeContent());
        content.put(ReceiveNotice_Table.ORG_ID, noticeBean.getOrgId());
        receiveNotice.insert(content);

        String title = noticeBean.getTitle();
        // A missing or empty title falls back to a fixed label; this title is only used for the
        // broadcast extra.
        if (title == null || title.length() <= 0) {
            title = "一条新公告";
        }
        boolean read = false;
        // When the notice screen is in front, the notice counts as read and no system notification
        // is posted; otherwise read stays false and a notification is built.
        if (SystemUtils.isTopActivity("cn.dortanor.ybt.ui.notice.activity.NoticeActivity", context)) {
            read = true;
        } else {
            String info;
            if (noticeBean.getTitle() != null && noticeBean.getTitle().length() > 0) {
                info = "新公告:" + noticeBean.getTitle();
            } else {
                info = "收到一条新的公告";
            }

            NotificationManager notificationManager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder b = new NotificationCompat.Builder(
                    context);
            Intent intent = new Intent(context, NoticeActivity.class);

            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // A random request code gives each notice its own PendingIntent, so
            // FLAG_UPDATE_CURRENT never rewrites the intent of an earlier one.
            PendingIntent pIntent = PendingIntent.getActivity(context, UUID.randomUUID().hashCode(),
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Auto-cancel removes the notification once tapped; tapping opens NoticeActivity with
            // NEW_TASK and CLEAR_TOP.
            b.setContentIntent(pIntent)
                    .setSmallIcon(R.drawable.icon_logo)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setContentTitle("优蓓通")
                    .setContentText(info);
            Notification n = b.build();
            notificationManager.notify(Notify_notice_id,
                    n);

        }



        //新消息标记入库
        NewMsgMarkUtil.installMsg(context, 1, "公告通知",
                noticeBean.getShowKaiTong() == 1 ? "收到一条新公告, 请开通业务后查看" : TextUtils.isEmpty(noticeBean.getTitle()) ? "收到一条新公告, 点击查看" : noticeBean.getTitle());
        //给查看公告界面发广播接受公告
        Intent intent = new Intent();
        // Receivers of this action get the notice fields, the fallback title and the read flag
        // computed above.
        intent.setAction("android.intent.action.NOTICE_RECEIVER");
        NoticeItemBean bean = new NoticeItemBean();
        bean.content = noticeBean.getNoticeContent();
        bean.NoticeMsgId = noticeBean.getId();
        bean.sendAccountId = noticeBean.getFromUid();
        bean.showKaiTong = noticeBean.getShowKaiTong();
        intent.putExtra("notice", bean);
        intent.putExtra("title", title);
        intent.putExtra("read", read);
        context.sendBroadcast(intent);
    }

    /**
     * 清空发送到公告表
     */
    public static void clearSendNotice(Context context) {
        SendNotice_Table send = new SendNotice_Table(context);
        // Empties the whole sent-notice table; nothing is filtered by user or id.
        send.deleteAll(SendNotice_Table.T_NAME);
    }

    /**
     * 清空收到公告表
     */
    public static void clearReceiveNotice(Context context) {
        ReceiveNotice_Table rece = new ReceiveNotice_Table(context);
        // Removes every received notice row of all notice types.
        rece.deleteAll(ReceiveNotice_Table.T_NAME);
    }

    /**
     * 清空收到公告ID
     */
    public static void clearReceiveNoticeId(Context context) {
        LastFlushNoticeId_Table rece = new LastFlushNoticeId_Table(context);
        // Removes the stored receive and send ids.
        rece.deleteAll(LastFlushNoticeId_Table.T_NAME);
    }

    /**
     * 更新公告开通状态
     */
    public static void updateReceiveNoticeOpenState(Context context, String NoticeMsgId) {
        ReceiveNotice_Table receice = new ReceiveNotice_Table(context);
        // Sets SHOW_KAITONG to 0 only on rows whose NOTIFYMSGID matches, which clears the
        // activation prompt for that notice.
        receice.updateBy(ReceiveNotice_Table.SHOW_KAITONG, 0, ReceiveNotice_Table.NOTIFYMSGID, NoticeMsgId);
    }


    /**
     * 获取公告用户名
     */
    public static String getNoticeUserName(Context context) {
        // Returns an empty string when no user is logged in or when the phone book has no row for
        // the account.
        UserBean user = UserMethod.getLoginUser();
        if (user == null) {
            return "";
        }
        String notice_user_name = "";
        PhoneBookUser_Table user_table = new PhoneBookUser_Table(context);
        Cursor user_cursor = user_table.QueryBy(
                PhoneBookUser_Table.ACCOUNT_ID, user.account_id);
        if (user_cursor != null && user_cursor.getCount() > 0) {
            // The cursor starts before the first row, so it must be moved before reading; only the
            // first matching row's NAME is used.
            user_cursor.moveToFirst();
            notice_user_name = user_cursor.getString(user_cursor
                    .getColumnIndex(PhoneBookUser_Table.NAME));
            user_cursor.close();
        }
        return notice_user_name;
    }
}
