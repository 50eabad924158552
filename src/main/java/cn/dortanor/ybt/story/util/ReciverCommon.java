/*
 * Broadcast action strings shared across the story module, which receivers must register exactly
 * as written. DownLoadService sends DOWN_OVER_ACTION with a MESSAGE text extra after each queue
 * entry. GllNetworkPlayDialog sends GLL_NETWORK_PLAY_ACTION from its Cancel and Done buttons.
 */
package cn.dortanor.ybt.story.util;

public class ReciverCommon {
    /**
     * 定闹钟接收action
     */
    public static final String TIMING_SETTING_ACTION = "com.app.gululu.app.TIMING_SETTING";

    /**
     * 控制模块发过来的广播接收
     */
    public static final String CTR_ACTION = "com.app.gululu.app.CTR_ACTION";


    /**
     * 音乐当前播放位置，时长接收
     */
    public static final String MUSIC_CURRENT = "com.app.gululu.app.MUSIC_CURRENT";
    public static final String MUSIC_DURATION = "com.app.gululu.app.MUSIC_DURATION";

    /**
     * 服务销毁，更新界面
     */
    public static final String UPDATE_STORY_TOPIC_REFRESH = "com.app.gululu.app.UPDATE_STORY_TOPIC_REFRESH";

    /**
     * GLL_SERVICE_DESTROY and GLL_SERVICE_STOP omit the ".app" segment that most other actions
     * here carry, so they cannot be built from a common prefix.
     */
    public static final String GLL_SERVICE_DESTROY = "com.app.gululu.SERVICE_DESTROY";

    public static final String GLL_SERVICE_STOP = "com.app.gululu.SERVICE_STOP";


    /**
     * 更新action
     */
    public static final String UPDATE_ACTION ="com.app.gululu.app.UPDATE_ACTION";


    /**
     * 通知更新action
     */
    public static final String UPDATE_NOW_PLAY_ACTION ="com.app.gululu.app.UPDATE_NOW_PLAY_ACTION";

    public static final String GLL_NOTIFICATION_ACTION_BUTTON = "com.app.gululu.notifications.intent.action.ButtonClick";


    /**
     * 下载完成广播
     */
    public static final String DOWN_OVER_ACTION = "com.app.gululu.app.DOWN_OVER";


    /**
     * 故事屋网络播放是否开启接收
     */
    public static final String GLL_NETWORK_PLAY_ACTION = "com.app.gululu.app.NETWORK_PLAY";

    /**
     * 故事屋下载
     */
    public static final String GLL_NETWORK_DOWNLOAD_ACTION = "com.app.gululu.app.NETWORK_DOWNLOAD";
}
