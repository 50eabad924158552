/*
 * Lazily creates one shared MediaPlayer, kept in a static field, for voice playback.
 */
package cn.dortanor.ybt.ui.chat.utils;

import android.media.MediaPlayer;

/**
 * 语音播放
 *
 */
public class VoiceUtil {
	public static MediaPlayer mMediaPlayer;

	public static MediaPlayer getMMediaPlayer() {
		if(mMediaPlayer==null){
			mMediaPlayer=new MediaPlayer();
		}
		return mMediaPlayer;
	}
}
