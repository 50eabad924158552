// Stand-in for the dueeeke video player (com.dueeeke.videoplayer): the window and play states of
// an IjkVideoView.
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {
    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
