// Stand-in for the EZVIZ camera SDK (com.videogo): a live-view player with no camera to reach.
// startRealPlay sends the failure message (103, an ErrorInfo in obj) to the handler; as nothing
// plays, no picture, recording, flow or time is had.
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;

import java.util.Calendar;

public class EZPlayer {
    private static final int MSG_REALPLAY_PLAY_FAIL = 103;

    private Handler handler;
    private SurfaceHolder holder;
    private String verifyCode;

    EZPlayer() {
    }

    public void setPlayVerifyCode(String verifyCode) {
        this.verifyCode = verifyCode;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
        this.holder = holder;
    }

    public void startRealPlay() {
        if (handler != null) {
            handler.obtainMessage(MSG_REALPLAY_PLAY_FAIL, new ErrorInfo(0, "视频服务不可用")).sendToTarget();
        }
    }

    public void stopRealPlay() {
    }

    public long getStreamFlow() {
        return 0;
    }

    public void openSound() {
    }

    public void closeSound() {
    }

    public boolean startLocalRecordWithFile(String path) {
        return false;
    }

    public void stopLocalRecord() {
    }

    public Bitmap capturePicture() {
        return null;
    }

    public Calendar getOSDTime() {
        return null;
    }

    public void release() {
        handler = null;
        holder = null;
    }
}
