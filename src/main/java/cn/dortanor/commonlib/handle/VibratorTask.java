/*
 * Plays the default notification sound at most once per four-second window. execute submits a pool
 * task only while isExecute is true. That task logs, posts a message so the main-looper Handler
 * plays the ringtone, clears isExecute, and schedules a reset to true 4000 ms later. Example:
 * calls at 0 s and 2 s give one sound, and a call at 4.5 s gives another.
 */
package cn.dortanor.commonlib.handle;

import android.content.Context;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.priraren.framework.log.AppLogger;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 播放通知提示音，4 秒内不重复播放
 */
public class VibratorTask {

    private static final int MAX_UPLOAD_NUM = 5;
    private static VibratorTask instance;
    /**
     * Starts true so the first call plays; only the pool task clears it and only the delayed post
     * restores it.
     */
    private boolean isExecute = true;
    private Context mContext;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(mContext, notification);
            r.play();
        }
    };

    private ThreadPoolExecutor pool = new ThreadPoolExecutor(MAX_UPLOAD_NUM, MAX_UPLOAD_NUM, 30, TimeUnit.SECONDS, new ArrayBlockingQueue(2000));

    private VibratorTask(Context mContext) {
        this.mContext = mContext;
        isExecute = true;
    }

    /**
     * The context is stored by the first call; later calls with another context reuse the first
     * one until init clears the singleton.
     */
    public static VibratorTask getInstance(Context mContext) {
        if (instance == null) {
            instance = new VibratorTask(mContext);
        }
        return instance;
    }

    public void execute() {
        if (isExecute) {
            start();
        }
    }

    private void start() {
        LogoutThread thread = new LogoutThread();
        pool.execute(thread);
    }

    private class LogoutThread extends Thread {

        @Override
        public void run() {
            AppLogger.e("震动了");
            handler.sendEmptyMessage(0);
            // The flag drops here on the pool thread, not in execute, so calls made before this
            // line runs each submit a task.
            isExecute = false;
            handler.postDelayed(()->{ isExecute = true;},4000);
        }
    }

    public void init() {
        instance = null;
    }


}
