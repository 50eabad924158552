/*
 * Plays short effect sounds and one longer audio source for the app. Effects are loaded into a
 * SoundPool at construction, keyed by type in mSoundMap, and played by playAudioFile only when the
 * ringer mode is normal. The longer source goes through a single MediaPlayer: setDataSource and
 * setPlayListener store state, and onStartPlay resets the player and prepares it asynchronously.
 * The prepared callback then starts playback unless isPause was set in the meantime. While
 * playing, mPollTask reports a 0 to 100 progress to the listener every 500 ms; onStopPlay, also
 * run on completion, removes it and reports (false, 0).
 */
package cn.dortanor.commonlib.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;
import android.text.TextUtils;

import cn.priraren.framework.log.AppLogger;
import cn.dortanor.commonlib.R;
import cn.dortanor.commonlib.base.BaseApplication;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;
import java.util.HashMap;

public class AudioPlayUtil implements CacheListener {
    //铃声
    public static int CAPTURE_SOUND = 1;
    public static int RECORD_SOUND = 2;
    private static final int POLL_INTERVAL = 500;

    private IAudioPlayListener playListener;
    private static AudioPlayUtil instance;
    /**
     * Reused for every source; onStartPlay calls reset() before each new data source.
     */
    private MediaPlayer mMediaPlayer = new MediaPlayer();

    private String filePath = null;
    private Handler mHandler = new Handler();
    /**
     * Set by onStopPlay and checked by the prepared listener, so a stop during async preparation
     * keeps the player from starting.
     */
    private boolean isPause = false;
    private boolean mRingerMode = true;
    /**
     * Zero means no effect stream; SoundPool.play also returns 0 when it fails.
     */
    private int mStreamID = 0;

    private Runnable mPollTask = new Runnable() {
        public void run() {
            updateTime();
            mHandler.postDelayed(mPollTask, POLL_INTERVAL);
        }
    };

    public AudioPlayUtil() {
        // Field initializers run before this body whatever their position, so mSoundPool and
        // mSoundMap below already exist; load is asynchronous, so an effect played before loading
        // finishes may not sound.
        mSoundMap.put(CAPTURE_SOUND, mSoundPool.load(BaseApplication.getInstance(), R.raw.photo, 0));
        mSoundMap.put(RECORD_SOUND, mSoundPool.load(BaseApplication.getInstance(), R.raw.record, 0));
        mMediaPlayer.setOnPreparedListener(mediaPlayer -> {
            if (!isPause) {
                mMediaPlayer.start();
                mHandler.postDelayed(mPollTask, POLL_INTERVAL);
            }
        });
        mMediaPlayer.setOnCompletionListener(mediaPlayer -> {

            onStopPlay();
            if (playListener != null) {
                playListener.audioPlayCallback(false, 0);
            }

        });
        // Returning true marks the error handled, so MediaPlayer does not also invoke the
        // completion listener.
        mMediaPlayer.setOnErrorListener((mediaPlayer, what, extra) -> {
            AppLogger.e("onError: " + "what = " + what + " : extra = " + extra);
            return true;
        });
    }

    /**
     * Lazy and unsynchronized; the first call needs a thread with a Looper, since the constructor
     * creates a Handler bound to it.
     */
    public static AudioPlayUtil getInstance() {
        if (null == instance) {
            instance = new AudioPlayUtil();
        }
        return instance;
    }

    private void updateTime() {
        if (null != mMediaPlayer && mMediaPlayer.isPlaying()) {
            int duration = mMediaPlayer.getDuration();
            int currentTime = mMediaPlayer.getCurrentPosition();
            // Integer percentage: 30000 ms into a 120000 ms track gives 30000*100/120000 = 25; the
            // product stays in int range only below about 21,474,836 ms.
            int progress = currentTime * 100 / duration;
            if (playListener != null) {
                playListener.audioPlayCallback(true, progress);
            }
        }
    }


    /**
     * 播放音频文件
     */
    public void playAudioFile(Context context, int soundType) {
        stopAudioPlay();
        getAlarmParams(context);
        if (mRingerMode) {
            mStreamID = mSoundPool.play(mSoundMap.get(soundType), 1, 1, 0, 0, 1);
            if (mStreamID == 0 && (soundType == 3 || soundType == 4)) {// 如果当前播放的是HCI离线语音识别结果提示音,播放错误则播放另外一个提示音.
                soundType = soundType + 2;
                mStreamID = mSoundPool.play(mSoundMap.get(soundType), 1, 1, 0, 0, 1);
            }
        }

    }

    /**
     * 获得铃声模式
     */
    private void getAlarmParams(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int mode = audioManager.getRingerMode();
        switch (mode) {
            // 正常模式
            case AudioManager.RINGER_MODE_NORMAL:
                mRingerMode = true;
                break;
            // 震动模式
            case AudioManager.RINGER_MODE_VIBRATE:
                mRingerMode = false;
                break;
            // 静音模式
            case AudioManager.RINGER_MODE_SILENT:
                mRingerMode = false;
                break;
            // Other mode values keep whatever mRingerMode held before.
            default:
                break;
        }

    }


    /**
     * 停止播放提示音
     */
    public void stopAudioPlay() {
        if (0 != mStreamID) {
            mSoundPool.stop(mStreamID);
        }
    }

    private HashMap<Integer, Integer> mSoundMap = new HashMap<>();
    /**
     * 音频播放
     */
    private SoundPool mSoundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 100);


    public AudioPlayUtil setDataSource(String filePath) {
        this.filePath = filePath;
        return instance;
    }

    public AudioPlayUtil setPlayListener(IAudioPlayListener playListener) {
        this.playListener = playListener;
        return instance;
    }

    public void onStartPlay() {
        if (TextUtils.isEmpty(filePath)) {
            new Exception("资源文件地址为空!");
        }
        try {
            if (mMediaPlayer.isPlaying()) {
                onStopPlay();
            }
            isPause = false;
            // Remote sources play through the local caching proxy, and filePath is overwritten
            // with the proxy URL.
            if (!ImageUtil.isNativeImagePath(filePath)) {
                HttpProxyCacheServer proxy = HttpProxyCacheUtil.getProxy();
                proxy.registerCacheListener(this, filePath);
                filePath = proxy.getProxyUrl(filePath);
            }

            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(filePath);
            mMediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            // When the path names an existing file, a failed start deletes that file.
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }

        }
    }

    public void onStopPlay() {
        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs even when stop() throws, so the flag, the callback and the poll removal always
            // happen.
            isPause = true;
            if (playListener != null) {
                playListener.audioPlayCallback(false, 0);
            }
            mHandler.removeCallbacks(mPollTask);
        }
    }

    public boolean isPlay() {
        // True from onStartPlay until onStopPlay, including while preparing, because isPause is
        // cleared before playback starts.
        return (null != mMediaPlayer && mMediaPlayer.isPlaying())
                || !isPause;
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        AppLogger.i("cacheFile= " + cacheFile + " : url= " + url + " : percentsAvailable= " + percentsAvailable);
    }

    public interface IAudioPlayListener {
        void audioPlayCallback(boolean isStartOrPause, int progress);
    }
}
