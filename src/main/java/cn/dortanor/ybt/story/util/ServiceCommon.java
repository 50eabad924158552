/*
 * Intent action strings used to start the music playback service and the download service.
 */
package cn.dortanor.ybt.story.util;

public class ServiceCommon {

    /**
     * 播放音乐服务启动Action
     */
    public static final String LAUNCHER_PLAY_SERVICE = "com.ybt.gululu.MUSIC_SERVICE";

    /**
     * 下载服务启动Action
     */
    public static final String LAUNCHER_DOWNLOAD_SERVICE = "com.ybt.gululu.DOWN_SERVICE";


}
