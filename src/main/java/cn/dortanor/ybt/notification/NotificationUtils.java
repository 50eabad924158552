/*
 * Posts and cancels the app's in-app notifications through one lazily created instance. Each
 * builder creates or updates its channel before building, using a high-importance channel in the
 * alert group for text alerts and a silent channel for custom-view player notifications. Player
 * notifications can either be posted directly or passed to a Service as its foreground
 * notification. Callers pick the notification id, usually one of the NotificationCommon ids.
 */
package cn.dortanor.ybt.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationChannelGroup;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.dortanor.ybt.R;

import static cn.dortanor.ybt.notification.NotificationCommon.*;

/**
 * app前台界面的通知方法集合
 */
public class NotificationUtils extends ContextWrapper {

    private static NotificationUtils instance;
    private NotificationManager mManager;

    /**
     * Creation is not synchronized. The first context passed is wrapped for the life of the
     * process, and the context on later calls is ignored.
     */
    public static NotificationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationUtils(context);
        }
        return instance;
    }

    private NotificationUtils(Context context) {
        super(context);
    }


    /**
     * The system NotificationManager is fetched once and cached for every later call.
     */
    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * 发送通知
     *
     * @param id 通知的id
     */
    public void sendNotification(int id, String title, String content, PendingIntent pendingIntent) {
        Notification notification = getNotification(title, content,
                CHANNEL_NOTIFY_ID, CHANNEL_NOTIFY_NAME, pendingIntent);
        getManager().notify(id, notification);
    }


    /**
     * 发送通知
     *
     * @param id 通知的id
     */
    public void sendNotification(int id, String content, PendingIntent pendingIntent) {
        // Same as the four-argument form, but the title is fixed to the app name.
        Notification notification = getNotification("优蓓通", content,
                CHANNEL_NOTIFY_ID, CHANNEL_NOTIFY_NAME, pendingIntent);
        getManager().notify(id, notification);
    }

    /**
     * 发送播放通知
     */
    public void sendPlayerNotification(int id, PendingIntent pendingIntent, RemoteViews views) {
        Notification notification = getCustomNotification(CHANNEL_PLAYER_ID, CHANNEL_PLAYER_NAME,
                pendingIntent, views);
        getManager().notify(id, notification);
    }


    /**
     * 使用前台服务发送播放的通知
     */
    public void sendPlayerNotification(Service service, int id, PendingIntent pendingIntent, RemoteViews
            views) {
        Notification notification = getCustomNotification(CHANNEL_PLAYER_ID, CHANNEL_PLAYER_NAME,
                pendingIntent, views);
        // Posting through startForeground keeps the service in the foreground, and this
        // notification is shown for as long as it stays there.
        service.startForeground(id, notification);
    }



    /**
     * 得到通知
     */
    public Notification getNotification(String title, String content, String groudep,
                                        String groudepname, PendingIntent pendingIntent) {
        // From Android 8.0 a notification needs an existing channel, so the group and channel are
        // created on every call. When the channel id already exists the system keeps its
        // importance, so changing IMPORTANCE_HIGH here will not affect phones that already have
        // the channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(groudep, groudepname, NotificationManager.IMPORTANCE_HIGH);
            createNotifycationGroup(GROUP_NOTIFY, GROUP_NOTIFY_NAME);
            channel.setGroup(GROUP_NOTIFY);
            getManager().createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(getApplicationContext(), groudep)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .setSmallIcon(R.drawable.icon_logo);
            return builder.build();
        } else {
            // Before 8.0 there are no channels: the channel id is ignored, and urgency comes from
            // setPriority instead.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), groudep)
                    .setContentIntent(pendingIntent)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setAutoCancel(true)
                    .setSmallIcon(R.drawable.icon_logo)
                    .setWhen(System.currentTimeMillis())
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setDefaults(8);
            return builder.build();
        }
    }

    /**
     * 得到自定义通知
     */
    public Notification getCustomNotification(String groudep, String groudepname,
                                              PendingIntent pendingIntent,
                                              RemoteViews views) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(groudep, groudepname, NotificationManager.IMPORTANCE_HIGH);
            // Clearing the sound makes player updates silent on 8.0 and later. Unlike
            // getNotification, this channel is not assigned to a group.
            channel.setSound(null, null);
            getManager().createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), groudep)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.icon_logo)
                .setWhen(System.currentTimeMillis())
                .setCustomContentView(views)
                .setPriority(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Notification.PRIORITY_MAX : Notification.PRIORITY_LOW)
                .setOngoing(false)
                .setAutoCancel(false)
                .setDefaults(Notification.DEFAULT_VIBRATE);
        return builder.build();
    }

    /**
     * 取消所有通知
     */
    public void cancelAll() {
        getManager().cancelAll();
    }

    /**
     * 取消某个通知
     *
     */
    public void cancelNotification(int id) {
        getManager().cancel(id);
    }


    /**
     * 通过前台服务取消播放的通知
     */
    public void cancelNotification(Service service) {
        // Passing true removes the foreground notification as well as taking the service out of
        // the foreground.
        service.stopForeground(true);
    }

    /**
     * 创建通知组
     */
    private void createNotifycationGroup(String id, String name) {
        // On older versions there are no channel groups, so this does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannelGroup group = new NotificationChannelGroup(id, name);
            getManager().createNotificationChannelGroup(group);
        }
    }


}
