/*
 * Holds the notification ids, channel ids, channel names, descriptions and importance value that
 * the notification helpers share. Channel ids start with the app package name from AppUtils, so
 * each app gets its own ids.
 */
package cn.dortanor.commonlib.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.os.Build;

import cn.priraren.framework.util.AppUtils;

/**
 * 通知
 */
public class NotificationCommon {

    /**
     * Ids passed to notify and cancel. A second notification with the same id replaces the first,
     * so each kind keeps its own value.
     */
    public static final int NOTIFICATION_CHAT_USER_ID = 0x101;
    public static final int NOTIFICATION_CHAT_GROUP_ID = 0x102;
    public static final int NOTIFICATION_CHAT_MP_ID = 0x103;

    /**
     * Story and weke ids use the 0x2xx and 0x3xx ranges, with separate play and notify values so
     * either can be cancelled alone.
     */
    public static final int NOTIFICATION_STORY_PLAY = 0x201;
    public static final int NOTIFICATION_STORY_NOTIFY = 0x202;

    public static final int NOTIFICATION_WEKE_PLAY = 0x301;
    public static final int NOTIFICATION_WEKE_NOTIFY = 0x302;


    /**
     * 默认通信通知渠道
     */
    public static final String DEFAULT_CHANNEL_ID = AppUtils.getPackageName() + ".Notification";
    /**
     * Channel names and descriptions are shown to the user in the system notification settings.
     */
    public static final String DEFAULT_CHANNEL_NAME = "默认通知消息";
    public static final String DEFAULT_CHANNEL_DESC = "通知消息";

    /**
     * 默认下载通信通知渠道
     */
    public static final String DOWN_CHANNEL_ID = AppUtils.getPackageName() + ".Download";
    public static final String DOWN_CHANNEL_NAME = "默认下载通知";
    public static final String DOWN_CHANNEL_DESC = "下载类的通知";

    /**
     * 下载通知id
     */
    public static final int DOWNLOAD_ID = 0x112;

    /**
     * 聊天消息通信通知渠道
     */
    public static final String CHAT_CHANNEL_NAME = "新消息通知";
    public static final String CHAT_CHANNEL_DESC = "聊天, 班级群新消息通知";
    /**
     * Evaluated once, when the class is first loaded, from AppUtils.getPackageName().
     */
    public static final String CHAT_CHANNEL_ID = AppUtils.getPackageName() + ".jxlx_chat";

    /**
     * 音频播放通知渠道
     */
    public static final String PLAY_DEFAULT_CHANNEL_ID = AppUtils.getPackageName() + ".play_notification";
    public static final String PLAY_DEFAULT_CHANNEL_NAME = "音频播放器通知";
    public static final String PLAY_DEFAULT_CHANNEL_DESC = "音频播放器通知";

    /**
     * 通知重要等级
     */
    public static final int IMPORTANCE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? NotificationManager.IMPORTANCE_DEFAULT : Notification.PRIORITY_DEFAULT;

    /**
     * Further ids in the range 0x11 to 0x24. They do not collide with the 0x101–0x302 ids above,
     * with DOWNLOAD_ID 0x112, or with the 0x113 play id.
     */
    public static final int ID_NOTIFY_HOMEWORK = 0x24;
    public static final int ID_NOTIFY_SCORE = 0x23;
    public static final int ID_NOTIFY_SURVEY = 0x22;
    public static final int ID_NOTIFY_WEB_URL = 0x21;
    public static final int ID_NOTIFY_PUNCHIN = 0x20;
    public static final int ID_NOTIFY_ATTENDANCE = 0x19;
    public static final int ID_NOTIFY_QINZI = 0x18;
    public static final int ID_NOTIFY_WEKE = 0x17;
    public static final int ID_NOTIFY_SQUSARE = 0x16;
    public static final int ID_NOTIFY_STORY = 0x15;
    public static final int ID_NOTIFY_CLASSZONE = 0x12;
    public static final int ID_NOTIFY_NOTICE = 0x11;
}
