/*
 * Shared constants for the notification helpers: channel ids and names, notification ids for
 * services, players and in-app alerts, and the channel group ids and names that are used on
 * Android 8.0 and later.
 */
package cn.dortanor.ybt.notification;

/**
 * 常用的常量
 */
public class NotificationCommon {

    //group channel id and name
    public static final String CHANNEL_ID = "cn.dortanor.ybt.Default";
    public static final String CHANNEL_NAME = "cn.dortanor.ybt.DefaultChannel";
    /**
     * ServiceNotificationUtils passes this service channel id and name as the group id and name
     * too, so on Android 8.0 and later the service channel sits in a group with the same id.
     */
    public static final String CHANNEL_SERVIC_ID = "cn.dortanor.ybt.Servic";
    public static final String CHANNEL_SERVIC_NAME = "cn.dortanor.ybt.ServicChannel";
    public static final String CHANNEL_NOTIFY_ID = "cn.dortanor.ybt.Notify";
    public static final String CHANNEL_NOTIFY_NAME = "cn.dortanor.ybt.NotifyChannel";
    public static final String CHANNEL_PLAYER_ID = "cn.dortanor.ybt.Player";
    public static final String CHANNEL_PLAYER_NAME = "cn.dortanor.ybt.PlayerChannel";

    //service notification id
    public static final int ID_SERVICE_DEFAULT = 0x111;
    /**
     * Service ids span 0x111 to 0x118 (273 to 280), player ids 0x201 to 0x202 (513 to 514) and
     * alert ids 0x11 to 0x21 (17 to 33), so no value here is shared between the three sets.
     */
    public static final int ID_SERVICE_DOWNLOAD = 0x112;
    public static final int ID_SERVICE_GLL_PLAY = 0x113;
    public static final int ID_SERVICE_QINZI = 0x114;
    public static final int ID_SERVICE_CLASSZONE = 0x115;
    public static final int ID_SERVICE_SQUSARE = 0x116;
    public static final int ID_SERVICE_STORY = 0x117;
    public static final int ID_SERVICE_WEKE = 0x118;

    //player notification id
    public static final int ID_PLAYER_STORY = 0x201;
    public static final int ID_PLAYER_WEKE = 0x202;

    //activity notification id
    public static final int ID_NOTIFY_DEFAULT = 0x11;
    public static final int ID_NOTIFY_FIRST = 0x12;
    public static final int ID_NOTIFY_GLL_PLAY = 0x13;
    public static final int ID_NOTIFY_QINZI = 0x14;
    public static final int ID_NOTIFY_CLASSZONE = 0x15;
    public static final int ID_NOTIFY_SQUSARE = 0x16;
    public static final int ID_NOTIFY_STORY = 0x17;

    public static final int ID_NOTIFY_CHAT = 0x19;
    /**
     * The alert ids are not in textual order (0x19 comes before 0x18), so check a new id against
     * every value here, not just the last one.
     */
    public static final int ID_NOTIFY_NOTICE = 0x18;
    public static final int ID_NOTIFY_ATTENDANCE = 0x20;
    public static final int ID_NOTIFY_WEKE = 0x21;


    //group channel and name
    public static String GROUP_SERVIC = "GROUP_SERVICE";
    /**
     * These group fields are static but not final, so they are read at run time and are not
     * inlined as compile-time constants.
     */
    public static String GROUP_SERVIC_NAME = "GROUP_SERVICE_NAME";
    public static String GROUP_NOTIFY = "GROUP_NOTIFY";
    public static String GROUP_NOTIFY_NAME = "GROUP_NOTIFY_NAME";
    public static String GROUP_PLAYER = "GROUP_PLAYER";
    public static String GROUP_PLAYER_NAME = "GROUP_PLAYER_NAME";

}
