/*
 * Holds intent action strings used to start the play, weke play and download services.
 */
package cn.dortanor.commonlib.constans;

public class ServiceCommon {
    //播放服务
    public static final String LAUNCHER_PLAY_SERVICE = "cn.evrovik.gululu.MUSIC_SERVICE";
    //weke 播放服务
    public static final String LAUNCHER_WEKE_PLAY_SERVICE = "cn.evrovik.weke.MUSIC_SERVICE";
    //下载服务
    public static final String LAUNCHER_DOWNLOAD_SERVICE = "cn.evrovik.gululu.DOWN_SERVICE";
}
