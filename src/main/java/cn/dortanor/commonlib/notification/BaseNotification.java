/*
 * Builds Android notifications and registers their channels through one NotificationManager that
 * is fetched lazily and shared with subclasses through mManager and mContext. getNotification
 * gives a plain auto-cancelling alert on the default high-importance channel.
 * getCustomNotification gives an ongoing, silent, low-importance notification that shows
 * RemoteViews. createNotification wraps RemoteViews on a channel the caller built, usually with
 * createNotificationChannel. On API 26 and above, each builder path first registers its channel.
 * None of these methods post anything: callers pass the result to notify or startForeground, and
 * the clear methods cancel by id or cancel all.
 */
package cn.dortanor.commonlib.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.dortanor.commonlib.R;

/**
 * 基础Notification
 *
 */

public class BaseNotification {
    /**
     * Context used by every builder and for resource lookups; subclasses read it directly.
     */
    public Context mContext;
    /**
     * Cached manager, filled by the constructor through getManager, so createNotification can read
     * the field directly.
     */
    public NotificationManager mManager;

    public BaseNotification(Context mContext) {
        this.mContext = mContext;
        getManager();
    }

    /**
     * Asks the system for the NotificationManager on the first call and returns the same instance
     * after that.
     */
    public NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * 获取普通notification对象
     *
     * @param title   标题
     * @param content 内容
     * @param intent  页面打开
     */
    public Notification getNotification(String title, String content, PendingIntent intent) {
        Notification notification = null;
        // Channels exist only from API 26 (O); older devices take the compat builder and use
        // setPriority instead of channel importance.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //设置通知及重要等级
            NotificationChannel channel = new NotificationChannel(NotificationCommon.DEFAULT_CHANNEL_ID, NotificationCommon.DEFAULT_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel whose id already exists keeps the importance the user chose, so
            // this runs on every call.
            getManager().createNotificationChannel(channel);
            notification = new Notification.Builder(mContext, NotificationCommon.DEFAULT_CHANNEL_ID)
                    .setContentIntent(intent)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.mipmap.launcher_icon_app_logo)
                    .build();
        } else {
            // Pre-O branch: the platform ignores the channel id here, and priority HIGH plays the
            // role that channel importance plays above.
            notification = new NotificationCompat.Builder(mContext, NotificationCommon.DEFAULT_CHANNEL_ID)
                    .setContentIntent(intent)
                    .setContentTitle(title)
                    .setContentText(content)
                    // 点击后消失
                    .setAutoCancel(true)
                    //设置通知小ICON
                    .setSmallIcon(R.mipmap.launcher_icon_app_logo)
                    .setWhen(System.currentTimeMillis())
                    //设置通知优先级
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                    .build();
        }
        return notification;

    }


    /**
     * 获取自定义内容的notification
     *
     * @param intent 页面打开
     * @param views  自定义视图
     */
    public Notification getCustomNotification(String channelId, String name, PendingIntent intent, RemoteViews views) {
        // The channel is low importance and has its sound set to null, which suits the ongoing
        // play and download notifications built here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            //设置通知及重要等级
            NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_LOW);
            //设置静音
            channel.setSound(null, null);
            getManager().createNotificationChannel(channel);
        }
        // Ongoing notifications cannot be swiped away, so they must be removed by cancel or
        // stopForeground. No title or text is set, so the RemoteViews carry all the content.
        Notification notification = new NotificationCompat.Builder(mContext, channelId)
                .setContentIntent(intent)
                //设置通知小ICON
                .setSmallIcon(R.mipmap.launcher_icon_app_logo)
                .setWhen(System.currentTimeMillis())
                .setCustomContentView(views)
                .setPriority(Build.VERSION.SDK_INT < Build.VERSION_CODES.O ? Notification.PRIORITY_LOW : NotificationManager.IMPORTANCE_LOW)
                .setOngoing(true)
                .setDefaults(Notification.FLAG_ONLY_ALERT_ONCE)
                .build();
        return notification;
    }

    /**
     * 创建自定义视图的通知
     */
    public Notification createNotification(String channelId, NotificationChannel channel, RemoteViews contentView,  PendingIntent intent) {
        // On API 26+ the caller must pass a non-null channel; below that the channel argument is
        // ignored and may be null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mManager.createNotificationChannel(channel);
        }
        return new NotificationCompat.Builder(mContext, channelId).setSmallIcon(R.mipmap.launcher_icon_app_logo)
                .setContentIntent(intent)
                .setCustomContentView(contentView)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)//设置点击预览图标是否取消通知
                .build();
    }

    /**
     * 创建通知渠道
     *
     * @param id          渠道id
     * @param channelName 渠道通知名称
     * @param desc        描述
     * @param importance  重要等级
     */
    public NotificationChannel createNotificationChannel(String id, String channelName, String desc, int
            importance) {
        // The NotificationChannel constructor needs API 26, so callers guard this call with an SDK
        // check. The channel is returned configured but not registered; createNotification
        // registers it.
        NotificationChannel mNotificationChannel = new NotificationChannel(id, channelName, importance);

        mNotificationChannel.setDescription(desc);
        mNotificationChannel.canBypassDnd();
        //是否绕过免打扰模式
        mNotificationChannel.setBypassDnd(true);
        mNotificationChannel.canShowBadge();
        //设置的小红点是否支持显示
        mNotificationChannel.setShowBadge(true);
        // The channel makes no sound, but it lights the LED in red and vibrates with the pattern
        // below.
        mNotificationChannel.setSound(null, null);
        mNotificationChannel.enableLights(true);
        //设置指示灯颜色
        mNotificationChannel.setLightColor(Color.RED);
        mNotificationChannel.enableVibration(true);
        //设置振动的模式
        long[] vibrationPattern = {100, 200, 300, 400, 500, 400, 300, 200, 400};
        mNotificationChannel.setVibrationPattern(vibrationPattern);
        return mNotificationChannel;
    }


    /**
     * 取消指定通知
     */
    public void clearNotificationById(int id) {
        // Cancels the notification posted under this id; posting another notification with the
        // same id would have replaced it instead.
        getManager().cancel(id);
    }

    /**
     * 取消所有消息
     */
    public void clearNotificationAll() {
        getManager().cancelAll();
    }
}
