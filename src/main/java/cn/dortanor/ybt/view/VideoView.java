/*
 * Extends the platform `VideoView` with looping and play/pause notifications. The constructor
 * installs its own prepared listener on `super`. That listener stores the `MediaPlayer`, applies
 * the looping flag, then forwards to the caller's listener saved by the overridden
 * `setOnPreparedListener`. `start` and `pause` call `super` first, then notify
 * `OnPlayStateListener`.
 */
package cn.dortanor.ybt.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;

/**
 * 播放视频的 VideoView: 可循环播放, 开始和暂停时通知 OnPlayStateListener
 */
public class VideoView extends android.widget.VideoView {

    private OnPlayStateListener mPlayStateListener;
    private MediaPlayer.OnPreparedListener mPreparedListener;
    /**
     * The flag is remembered and reapplied on every prepare, so calling `setLooping` before a
     * video is loaded still takes effect.
     */
    private boolean mLooping;
    /**
     * This is the last prepared player. It may already be released when `setLooping` touches it,
     * which is why that call catches `IllegalStateException`.
     */
    private MediaPlayer mPlayer;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calling `super.setOnPreparedListener` bypasses the override below. The override only
        // stores the caller's listener, so this internal one is never replaced.
        super.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mPlayer = mp;
                mp.setLooping(mLooping);
                if (mPreparedListener != null) {
                    mPreparedListener.onPrepared(mp);
                }
            }
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener l) {
        mPreparedListener = l;
    }

    public void setOnPlayStateListener(OnPlayStateListener l) {
        mPlayStateListener = l;
    }

    /**
     * 播完后从头再播
     */
    public void setLooping(boolean looping) {
        mLooping = looping;
        if (mPlayer != null) {
            try {
                mPlayer.setLooping(looping);
            } catch (IllegalStateException e) {
                // 播放器已释放, 下次准备好时再设
            }
        }
    }

    @Override
    public void start() {
        super.start();
        if (mPlayStateListener != null) {
            // Reports true whenever `start` is called, whether or not playback could actually
            // begin yet.
            mPlayStateListener.onStateChanged(true);
        }
    }

    @Override
    public void pause() {
        super.pause();
        if (mPlayStateListener != null) {
            mPlayStateListener.onStateChanged(false);
        }
    }

    public interface OnPlayStateListener {
        void onStateChanged(boolean isPlaying);
    }
}
