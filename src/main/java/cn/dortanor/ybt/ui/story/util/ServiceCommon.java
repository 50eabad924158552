/*
 * Action strings for starting background services. StoryUtil pairs LAUNCHER_PLAY_SERVICE with
 * setPackage.
 */
package cn.dortanor.ybt.ui.story.util;

/**
 * 说明：后台服务唯一Action
 */
public class ServiceCommon {
    public static final String LAUNCHER_PLAY_SERVICE = "com.ybt.gululu.MUSIC_SERVICE";
    public static final String LAUNCHER_DOWNLOAD_SERVICE = "com.ybt.gululu.DOWN_SERVICE";

}
