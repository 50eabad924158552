// Stand-in for the audio recorder library (com.zlw.main.recorderlib): there is no recorder, so
// start() reports an error, later on the main thread, and the recorder stays idle; no file results.
package com.zlw.main.recorderlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

public class RecordManager {
    private static final RecordManager INSTANCE = new RecordManager();

    private RecordConfig config = new RecordConfig();
    private RecordStateListener stateListener;
    private RecordResultListener resultListener;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, boolean showLog) {
    }

    public void changeFormat(RecordConfig.RecordFormat format) {
        config.setFormat(format);
    }

    public RecordConfig getRecordConfig() {
        return config;
    }

    public void changeRecordConfig(RecordConfig config) {
        this.config = config;
    }

    public void changeRecordDir(String dir) {
        config.setRecordDir(dir);
    }

    public void setRecordStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setRecordResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    public void start() {
        final RecordStateListener l = stateListener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                l.onError("no audio recorder");
                l.onStateChange(RecordHelper.RecordState.IDLE);
            });
        }
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }
}
