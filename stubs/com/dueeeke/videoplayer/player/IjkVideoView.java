// Stand-in for the dueeeke video player (com.dueeeke.videoplayer): a plain view with no decoder.
// It shows its controller (with the cover); start() puts it in the error state (-1), as a player
// that can't open its address does, and tells the listeners.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videocontroller.StandardVideoController;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;

import java.util.ArrayList;
import java.util.List;

public class IjkVideoView extends FrameLayout {
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;

    public static boolean IS_PLAY_ON_MOBILE_NETWORK;

    private final List<OnVideoViewStateChangeListener> listeners = new ArrayList<>();
    private StandardVideoController controller;
    private PlayerConfig config;
    private String url;
    private String title;
    private int playState = STATE_IDLE;

    public IjkVideoView(Context context) {
        super(context);
    }

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPlayerConfig(PlayerConfig config) {
        this.config = config;
    }

    public void setVideoController(StandardVideoController controller) {
        if (this.controller != null) {
            removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void addOnVideoViewStateChangeListener(OnVideoViewStateChangeListener listener) {
        listeners.add(listener);
    }

    public void start() {
        setPlayState(STATE_ERROR);
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stopPlayback() {
        setPlayState(STATE_IDLE);
    }

    public void release() {
        setPlayState(STATE_IDLE);
    }

    /** There is no full screen to leave, so the back press is not taken. */
    public boolean onBackPressed() {
        return false;
    }

    private void setPlayState(int state) {
        if (playState == state) {
            return;
        }
        playState = state;
        for (OnVideoViewStateChangeListener l : new ArrayList<>(listeners)) {
            l.onPlayStateChanged(state);
        }
    }
}
