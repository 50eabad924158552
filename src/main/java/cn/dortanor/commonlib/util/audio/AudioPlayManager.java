/*
 * Wraps the system audio-focus service behind one lazily created instance so callers can silence
 * other players and later let them resume. Muting requests transient focus on the music stream
 * with a listener that only logs focus changes; unmuting abandons focus for that same listener.
 * The listener is an instance field, so a request and its release pair up only when both go
 * through the shared instance.
 */
package cn.dortanor.commonlib.util.audio;

import android.content.Context;
import android.media.AudioManager;
import android.util.Log;

/**
 *
 * 音频播放管理
 *
 *
 */
public class AudioPlayManager {

    private static final String TAG = AudioPlayManager.class.getSimpleName();

    /**
     * The same listener object is passed to both request and abandon, which is how the system
     * pairs the two calls.
     */
    private final AudioManager.OnAudioFocusChangeListener mOnAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {

                @Override
                public void onAudioFocusChange(int focusChange) {
                    Log.d(TAG,"onAudioFocusChange focusChange = "+focusChange);
                }
            };

    private static AudioPlayManager audioPlayManager;

    private Context context;

    /**
     * 单例初始化
     */
    private AudioPlayManager() {
    }

    /**
     * 单例instance
     *
     * @return AudioPlayManager
     */
    public static AudioPlayManager getInstance() {
        // The outer check avoids locking once the instance exists; the inner check stops two
        // threads that both saw null from each building one.
        if (audioPlayManager == null) {
            synchronized (AudioPlayManager.class) {
                if (audioPlayManager == null) {
                    audioPlayManager = new AudioPlayManager();
                }
            }
        }
        return audioPlayManager;
    }

    /**
     * 音频播放设置
     *
     * @param context 上下文
     * @param bMute 是否静音
     */
    public boolean muteAudio(Context context, boolean bMute) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        boolean result = false;
        if (bMute) {
            // Transient gain asks other players to pause only for a while; the result is true only
            // when the request is granted at once.
            int ret = am.requestAudioFocus(mOnAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

            result = (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) ? true : false;
        } else {
            int ret = am.abandonAudioFocus(mOnAudioFocusChangeListener);

            result = (ret == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) ? true : false;
        }
        Log.d(TAG,"pauseMusic bMute=" + bMute + " result=" + result);
        return result;
    }

}
