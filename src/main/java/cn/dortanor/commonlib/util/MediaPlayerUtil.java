/*
 * Reads a media file's duration in milliseconds through a shared MediaPlayer that is released
 * after each use.
 */
package cn.dortanor.commonlib.util;

import android.media.MediaPlayer;

public class MediaPlayerUtil {
    private static MediaPlayerUtil instance;
    private static MediaPlayer mMediaPlayer;
    public static MediaPlayerUtil getInstance(){
        // getMediaDuration releases and nulls the player, so the next getInstance builds a new
        // instance and player. Call getInstance before every getMediaDuration.
        if (instance == null || mMediaPlayer == null) {
            instance = new MediaPlayerUtil();
        }
        return instance;
    }

    public MediaPlayerUtil(){
        mMediaPlayer = new MediaPlayer();
    }

    /**
     * 获取音频文件时长
     * @param path 音视频文件路径
     * @return 音视频文件时长
     */
    public  long getMediaDuration(String path){
        // Stays 0 if setting the source or preparing fails.
        long duration = 0;
        try {
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepare();
            duration = mMediaPlayer.getDuration();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        return duration;
    }
}
