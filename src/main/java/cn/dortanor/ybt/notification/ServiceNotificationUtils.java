/*
 * Builds the low-importance, silent, ongoing notifications that keep download and feature services
 * in the foreground, using a custom RemoteViews layout labelled with a download name. Each send
 * method pairs a fixed notification id from NotificationCommon with an activity PendingIntent and
 * passes the result to Service.startForeground. One method instead posts to the notification
 * manager under a caller's id. Channels and groups are created on each build, and getInstance
 * shares a single lazily created instance.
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
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.module.main.HomeActivity;
import cn.dortanor.ybt.ui.square.activity.SquareMainActivity;
import cn.dortanor.module.story.DownloadHomeActivity;
import cn.dortanor.ybt.ui.weke.activity.WeikeDownloadActivity;

import java.util.UUID;

import static cn.dortanor.ybt.notification.NotificationCommon.*;

public class ServiceNotificationUtils extends ContextWrapper {

    private static ServiceNotificationUtils instance;
    private NotificationManager mManager;

    /**
     * The check is not synchronized, and the first context given is kept. The constructor below is
     * public, so callers can also build separate instances that do not share the cached manager.
     */
    public static ServiceNotificationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ServiceNotificationUtils(context);
        }
        return instance;
    }

    public ServiceNotificationUtils(Context context) {
        super(context);
    }

    /**
     * The manager is looked up once per instance and then reused.
     */
    private NotificationManager getManager() {
        if (mManager == null) {
            mManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return mManager;
    }

    /**
     * The layout is created with the application's package name. Only the down_name text is set,
     * so any other views keep their layout defaults.
     */
    public RemoteViews getRemoteViews(String down_name) {
        RemoteViews mRemoteViews = new RemoteViews(YBTAppliction.getInstance().getPackageName(),
                R.layout.notification_service_view);
        mRemoteViews.setTextViewText(R.id.down_name, down_name);
        return mRemoteViews;
    }


    /********************************************* 服务通知栏 *******************************************/

    /**
     * 校园圈服务通知
     */
    public void sendClasszoneNotification(Service service, RemoteViews views) {
        // The service channel id and name are also passed as the group id and name. Tapping the
        // notification opens HomeActivity.
        Notification notification = getCustomNotification(CHANNEL_SERVIC_ID, CHANNEL_SERVIC_NAME,
                CHANNEL_SERVIC_ID, CHANNEL_SERVIC_NAME, getPendingIntent(HomeActivity.class), views);
        service.startForeground(ID_SERVICE_CLASSZONE, notification);
    }

    /**
     * 广场服务通知
     */
    public void sendSquareNotification(Service service, RemoteViews views) {
        Notification notification = getCustomNotification(CHANNEL_SERVIC_ID, CHANNEL_SERVIC_NAME,
                CHANNEL_SERVIC_ID, CHANNEL_SERVIC_NAME, getPendingIntent(SquareMainActivity.class),
                views);
        service.startForeground(ID_SERVICE_SQUSARE, notification);
    }

    /**
     * 故事服务通知
     */
    public void sendStoryNotification(Service service, RemoteViews views) {
        Notification notification = getCustomNotification(CHANNEL_SERVIC_ID, CHANNEL_SERVIC_NAME,
                CHANNEL_SERVIC_ID, CHANNEL_SERVIC_NAME, getPendingIntent(DownloadHomeActivity.class),
                views);
        service.startForeground(ID_SERVICE_STORY, notification);
    }

    /**
     * 微课服务通知
     */
    public void sendWekeNotification(Service service, RemoteViews views) {
        Notification notification = getCustomNotification(CHANNEL_SERVIC_ID, CHANNEL_SERVIC_NAME,
                CHANNEL_SERVIC_ID, CHANNEL_SERVIC_NAME,
                getPendingIntent(WeikeDownloadActivity.class), views);
        service.startForeground(ID_SERVICE_WEKE, notification);
    }

    /**
     * 通用服务通知
     */
    public void sendNormalNotification(Service service, RemoteViews views) {
        // The generic service notification uses the default channel inside GROUP_SERVIC rather
        // than the service channel, under ID_SERVICE_DEFAULT.
        Notification notification = getCustomNotification(CHANNEL_ID, CHANNEL_NAME,
                GROUP_SERVIC, GROUP_SERVIC_NAME, getPendingIntent(HomeActivity.class), views);
        service.startForeground(ID_SERVICE_DEFAULT, notification);
    }

    /**
     * 通用前台通知
     */
    public void sendNormalNotification(int id, PendingIntent pendingIntent, RemoteViews views) {
        // Like the generic service notification, but it is posted with notify under the caller's
        // id. It is not tied to a service, so it has to be removed with cancelNotification(int).
        Notification notification = getCustomNotification(CHANNEL_ID, CHANNEL_NAME,
                GROUP_SERVIC, GROUP_SERVIC_NAME, pendingIntent, views);
        getManager().notify(id, notification);
    }


    /**
     * 得到自定义notification
     */
    private Notification getCustomNotification(String ChannelId, String ChannelName, String groudep,
                                               String groudepname,
                                               RemoteViews views) {
        // Unlike the overload below, this version sets no title and no content intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(ChannelId, ChannelName,
                    NotificationManager.IMPORTANCE_LOW);
            createNotifycationGroup(groudep, groudepname);
            channel.setGroup(groudep);
            channel.setSound(null, null);
            getManager().createNotificationChannel(channel);
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), ChannelId)
                .setSmallIcon(R.drawable.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setCustomContentView(views)
                .setPriority(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Notification.PRIORITY_MAX : Notification.PRIORITY_LOW)
                .setOngoing(true)
                .setAutoCancel(true)
                .setDefaults(8);
        return builder.build();
    }

    /**
     * 得到自定义notification--带title和point
     */
    private Notification getCustomNotification(String ChannelId, String ChannelName, String groudep,
                                               String groudepname, PendingIntent pendingIntent,
                                               RemoteViews views) {
        // IMPORTANCE_LOW together with the cleared sound keeps repeated progress updates quiet on
        // 8.0 and later. Because the channel is re-created each time, a later change in importance
        // only reaches devices that do not have the channel yet.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(ChannelId, ChannelName,
                    NotificationManager.IMPORTANCE_LOW);
            createNotifycationGroup(groudep, groudepname);
            channel.setGroup(groudep);
            channel.setSound(null, null);
            getManager().createNotificationChannel(channel);
        }
        // Tapping opens the given activity. setOngoing(true) stops the user from swiping the
        // notification away while the service runs.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), ChannelId)
                .setContentTitle("优蓓通")
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.ic_launcher)
                .setWhen(System.currentTimeMillis())
                .setCustomContentView(views)
                .setPriority(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? Notification.PRIORITY_MAX : Notification.PRIORITY_LOW)
                .setOngoing(true)
                .setAutoCancel(true)
                .setDefaults(24);
        return builder.build();
    }

    /**
     * 创建通知组
     */
    private void createNotifycationGroup(String id, String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建notification通知组
            NotificationChannelGroup group = new NotificationChannelGroup(id, name);
            getManager().createNotificationChannelGroup(group);
        }
    }

    public void cancelNotification(Service service) {
        // true also removes the notification that the service showed through startForeground.
        service.stopForeground(true);
    }

    public void cancelNotification(int id) {
        getManager().cancel(id);
    }


    /**
     * 通知的pendingintent
     */
    private PendingIntent getPendingIntent(Class<?> cls) {
        Intent intent = new Intent();
        // NEW_TASK is needed because the activity is started from the application context.
        // CLEAR_TOP brings back an existing instance of the activity and drops the activities
        // above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(YBTAppliction.getInstance(), cls);
        // A random request code gives each call its own PendingIntent. With a fixed code,
        // FLAG_UPDATE_CURRENT would overwrite the intent of any earlier notification that used the
        // same code.
        int hashCode = UUID.randomUUID().hashCode();
        return PendingIntent.getActivity(YBTAppliction.getInstance(), hashCode, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }
}
