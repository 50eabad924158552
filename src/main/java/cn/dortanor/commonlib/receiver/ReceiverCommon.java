/*
 * Collects shared constants, mostly action strings that senders and receivers must match exactly,
 * plus one int id and an empty nested Chat interface. One group is plain literals, so each value
 * is the same in every app using this class. The other group prepends PACKNAME, the application
 * package name fetched once when the class initializes, so those names differ per app. PACKNAME
 * has to stay declared above every field that concatenates it, since Java rejects forward
 * references in static initializers. Prefixed names join with no separator, with "_", or with
 * "GLL." or "WEKE." segments, so reuse the constant rather than rebuilding the string.
 */
package cn.dortanor.commonlib.receiver;

import cn.priraren.framework.util.AppUtils;

/**
 * BroadcastReceiver的静态注册与动态注册
 */

public class ReceiverCommon {
    /**
     * 常量
     */
    public interface Chat {

    }


    // 非聊天页的消息界面 内部刷新  如:短信推送 系统消息推送 亲吧消息推送
    public static final String SQUARE_MAIN_ONREFRESH = "square_main_onrefresh";
    /**
     * Like SQUARE_MAIN_ONREFRESH above, these square keys are lower-case literals with no package
     * prefix; the spelling "recviver" is part of the value, so a receiver must use these constants
     * rather than retype the text.
     */
    public static final String SQUARE_SEND_SUCCESS_RECVIVER = "square_send_success_recviver";
    public static final String SQUARE_REFRESH_OFFLINE = "square_refresh_offline";
    public static final String SQUARE_OFFLINE_SEND_RECVIVER = "square_offline_send_recviver";
    public static final String SQUARE_UPLOAD_STATE_ERROR = "square_upload_state_error";

    /**
     * Topic detail keys follow the same unprefixed, lower-case pattern; the list and delete
     * refreshes are separate names, so a screen reacting to both must listen for each.
     */
    public static final String TOPIC_DETAIL_LIST_REFRESH = "topic_detail_list_refresh";
    public static final String TOPIC_DETAIL_DELETE_REFRESH = "topic_detail_delete_refresh";


    /**
     * These three literals are upper-case and equal to their own field names, unlike the
     * lower-case keys above.
     */
    public static final String CLASSZONE_DELETE_MSG = "CLASSZONE_DELETE_MSG";
    public static final String CLASSZONE_DETAIL_MSG_CHANGE = "CLASSZONE_DETAIL_MSG_CHANGE";
    public static final String CHANGE_NETWORK = "CHANGE_NETWORK";

    /**
     * Not an action name but an int constant with value 16, kept beside the strings; DEFALUT is
     * part of the identifier that callers reference.
     */
    public static final int SERVICE_DEFALUT_ID = 16;

    /**
     * Unprefixed lower-case key, so it has the same value in any app that shares this class.
     */
    public static final String QW_WECHAT_PAY_CALLBACK = "qw_wechat_pay_callback";

    public static final String QZ_ACTIVITY_DETAIL_REFRESH = "qz_activity_detail_refresh";//活动详情更新

    /**
     * 包名前缀
     */
    public final static String PACKNAME = AppUtils.getPackageName();

    /**
     * 绑定ClientID
     */
    public static final String PUSH_BIND_CLIENT_ID = PACKNAME + "push_bind_client_id";
    /**
     * 推送接收处理（首页数据处理）
     */
    public static final String PUSH_MSG_HANDLER = PACKNAME + "push_msg_handler";
    /**
     * 刷新首页
     */
    public static final String PUSH_REFRESH_HOME = PACKNAME + "push_refresh_home";
    /**
     * 首页切换至故事tab
     */
    public static final String HOME_TAB_STORY = PACKNAME + "home_tab_story";
    /**
     * 首页切换至亲子tab
     */
    public static final String HOME_TAB_QINZI = PACKNAME + "home_tab_qinzi";
    /**
     * 故事界面刷新
     */
    public static final String STORY_MAIN_REFRESH = PACKNAME + "story_main_refresh";
    /**
     * 聊天发送进度更新接受者
     */
    public static final String CHAT_SEND_PROGRESS = PACKNAME + "chat_send_progress";

    /**
     * 聊天发送状态更新接收者
     */
    public static final String CHAT_SEND_STATE = PACKNAME + "chat_send_state";

    /**
     * 聊天推送退出单群消息 聊天推送退出群消息接收者
     */
    public static final String CHAT_RECEIVER_LOGOUT_GROUP = PACKNAME + "chat_receiver_logout_group";

    /**
     * 短信发送成功
     */
    public static final String NOTIFY_SEND_SUCCESS = PACKNAME + "notify_send_success";

    /**
     * 刷新班级圈数据
     */
    public static final String CLASSZONE_REFRESH_LIST = PACKNAME + "_CLASSZONE_REFRESH_LIST";

    /**
     * 离线刷新班级圈数据
     */
    public static final String CLASSZONE_REFRESH_OFFLINE_LIST = PACKNAME + "_CLASSZONE_REFRESH_OFFLINE_LIST";

    /**
     * 班级圈更新发送状态
     */
    public static final String CLASSZONE_UPLOAD_STATE = PACKNAME + "_CLASSZONE_UPLOAD_STATE";

    /**
     * 班级圈更新发送进度
     */
    public static final String CLASSZONE_UPLOAD_PROGRESS_UPDATE = PACKNAME + "_CLASSZONE_UPLOAD_PROGRESS_UPDATE";
    /**
     * 班级圈切换单位
     */
    public static final String CLASSZONE_SWITCH_UNIT = PACKNAME + "CLASSZONE_SWITCH_UNIT";

    /**
     * 班级圈Push最新数据
     */
    public static final String CLASSZONE_PUSH_NEW_MSG = PACKNAME + "CLASSZONE_PUSH_NEW_MSG";

    /**
     * 故事模块
     */
    //单集播放页按钮刷新
    public static final String UPDATE_ACTION = PACKNAME + "GLL.UPDATE_ACTION";
    //控制
    public static final String CTR_ACTION = PACKNAME + "GLL.CTR_ACTION";
    //当前时间
    public static final String MUSIC_CURRENT = PACKNAME + "GLL.MUSIC_CURRENT";
    //总时间
    public static final String MUSIC_DURATION = PACKNAME + "GLL.MUSIC_DURATION";
    //当前播放专辑ID
    public static final String UPDATE_NOW_PLAY_ACTION = PACKNAME + "GLL.UPDATE_NOW_PLAY_ACTION";
    //更新主题列表分享数(直播，转发)
    public static final String UPDATE_STORY_TOPIC_REFRESH = PACKNAME + "GLL.UPDATE_STORY_TOPIC_REFRESH";
    //下载完成
    public static final String DOWN_OVER_ACTION = PACKNAME + "GLL.DOWN_OVER";
    //定时器
    public static final String TIMING_SETTING_ACTION = PACKNAME + "GLL.TIMING_SETTING";
    //播放外网提示
    public static final String GLL_NETWORK_PLAY_ACTION = PACKNAME + "GLL.NETWORK_PLAY" ;
    //下载外网提示
    public static final String GLL_NETWORK_DOWNLOAD_ACTION = PACKNAME + "GLL.NETWORK_DOWNLOAD" ;
    // 通知栏按钮点击事件对应的ACTION
    public static final String GLL_NOTIFICATION_ACTION_BUTTON = PACKNAME + "GLL.notifications.intent.action.ButtonClick";
    //退出后台服务
    public static final String GLL_SERVICE_DESTROY = PACKNAME + "GLL.SERVICE_DESTROY";
    //下载退出后台服务
    public static final String GLL_DOWN_SERVICE_STOP = PACKNAME + "GLL.SERVICE_DOWN_STOP";

    /**
     * 故事Sleep闹钟模式变化Rec
     */
    public static final  String GLL_STORY_CALL_SLEEP_CHANGE = PACKNAME + "STORY_CALL_SLEEP_CHANGE";

    /**
     * podcast模块
     */

    // 呼拉圈通知栏按钮点击事件对应的ACTION
    public static final String WEKE_NOTIFICATION_ACTION_BUTTON = PACKNAME + "WEKE.notifications.intent.action.ButtonClick";

    //音频播放状态
    public static final String WEKE_PLAY_AUDIO_STATE_ACTION = PACKNAME + "WEKE.notifications.AUDIO_PLAY_STATE";
    //播放下一条音频
    public static final String WEKE_PLAY_AUDIO_NEXT_ACTION = PACKNAME + "WEKE.notifications.AUDIO_NEXT_STATE";
    //详情界面刷新
    public static final String WEKE_DETAIL_REFRESH_ACTION = PACKNAME + "WEKE.notifications.WEKE_DETAIL_REFRESH_ACTION";

    //退出后台服务
    public static final String WEKE_PLAY_SERVICE_DESTROY = PACKNAME + "WEKE.SERVICE_DESTROY";
    //下载退出后台服务
    public static final String WEKE_DOWN_SERVICE_STOP = PACKNAME + "WEKE.SERVICE_DOWN_STOP";

}
