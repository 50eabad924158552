/*
 * Single shared helper that posts general, playback and download notifications with the
 * BaseNotification builders. Plain messages go through getNotification and notify. Playback builds
 * a silent, ongoing notification and hands it to Service.startForeground, which ties it to the
 * service's foreground state. Downloads post the same kind of notification by id, so repeated
 * calls update the one notification.
 */
package cn.dortanor.commonlib.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.widget.RemoteViews;

/**
 * Notification
 *
 */

public class NotificationUtils extends BaseNotification {

    /**
     * Id for the playback notification, distinct from every id in NotificationCommon.
     */
    public static final int GLL_PLAY_ID = 0x113;

    private static NotificationUtils instance;

    public static NotificationUtils getInstance(Context mContext) {
        if (instance == null) instance = new NotificationUtils(mContext);
        return instance;
    }

    private NotificationUtils(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }

    /**
     * 发送通知
     *
     * @param id      ID区分通知,唯一
     * @param title   标题
     * @param content 内容
     * @param intent  页面打开
     */
    public void sendNotification(int id, String title, String content, PendingIntent intent) {
        Notification notification = getNotification(title, content, intent);
        getManager().notify(id, notification);
    }

    /**
     * 播放通知
     *
     * @param id     ID区分通知
     * @param intent 页面打开
     * @param views  自定义控制器
     */
    public void sendPlayNotification(int id, Service service, PendingIntent intent, RemoteViews views) {
        // startForeground both shows the notification and keeps the service in the foreground; the
        // notification goes away through cancelNotification(Service), not by id.
        Notification notification = getCustomNotification(NotificationCommon.PLAY_DEFAULT_CHANNEL_ID, NotificationCommon.PLAY_DEFAULT_CHANNEL_NAME, intent, views);
        service.startForeground(id, notification);
    }

    /**
     * 下载通知
     *
     * @param downloadId 下载id
     * @param intent     页面打开
     * @param views      自定义控制器
     */
    public void sendDownNotification(int downloadId, PendingIntent intent, RemoteViews views) {
        Notification notification = getCustomNotification(NotificationCommon.DOWN_CHANNEL_ID, NotificationCommon.DOWN_CHANNEL_NAME, intent, views);
        // Posting again with the same downloadId replaces the previous notification, which is how
        // updated views replace old ones.
        getManager().notify(downloadId, notification);
    }

    /**
     * 取消指定notification
     */
    public void cancelNotification(int id) {
        clearNotificationById(id);
    }


    /**
     * 取消播放notification
     */
    public void cancelNotification(Service service) {
        // Passing true also removes the notification as the service leaves the foreground.
        service.stopForeground(true);
    }

}
