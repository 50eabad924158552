/*
 * Runs the sign-out sequence on the main thread: execute or executeExit submits a task to a thread
 * pool, that task posts an empty message to a main-looper Handler, and handleMessage calls logOut.
 * logOut ends the Umeng, Getui and Ntalker sessions, clears the token and a stored client id,
 * calls popAllActivity, and sends four stop broadcasts. It then opens either the launcher activity
 * or the "/login/main" route. isExecute blocks repeat starts until init runs, and isExit picks the
 * destination.
 */
package cn.dortanor.commonlib.handle;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import cn.xiaoneng.uiapi.Ntalker;
import cn.priraren.framework.util.ActivityManager;
import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.push.GetuiInit;
import cn.dortanor.commonlib.receiver.BroadcastUtils;
import cn.dortanor.commonlib.receiver.ReceiverCommon;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.util.umeng.UmengUtil;
import cn.dortanor.commonlib.util.user.UserMethod;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 注销线程
 */
public class LogoutTask {

    private static final int MAX_UPLOAD_NUM = 5;
    private static LogoutTask instance;
    /**
     * Set by start and by logOut, and cleared only by init, so after one sign-out later execute
     * and executeExit calls start nothing until init runs.
     */
    private boolean isExecute = false;
    private boolean isExit = false;

    /**
     * Bound to the main looper so logOut runs on the UI thread, whichever pool thread sends the
     * message.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            logOut();
        }
    };

    private ThreadPoolExecutor pool = new ThreadPoolExecutor(MAX_UPLOAD_NUM, MAX_UPLOAD_NUM, 30, TimeUnit.SECONDS, new ArrayBlockingQueue(2000));

    private LogoutTask() {

    }

    public static LogoutTask getInstance() {
        if (instance == null) {
            instance = new LogoutTask();
        }
        return instance;
    }

    public void execute() {
        if (!isExecute) {
            start();
        }
    }

    /**
     * isExit is set before the isExecute check, so a call made while a run is still pending
     * switches that run to the relaunch path.
     */
    public void executeExit() {
        isExit = true;
        if (!isExecute) {
            start();
        }
    }

    /**
     * Setting the flag before submitting makes a second call, made before the task runs, do
     * nothing.
     */
    private void start() {
        isExecute = true;
        LogoutThread thread = new LogoutThread();
        pool.execute(thread);
    }

    /**
     * Handed to pool.execute as a Runnable, so run executes on a pool thread and this Thread
     * object is never started itself.
     */
    private class LogoutThread extends Thread {

        @Override
        public void run() {
            handler.sendEmptyMessage(0);
        }
    }

    /**
     * Resets the flag and drops the singleton, so the next getInstance builds a fresh object with
     * its own pool.
     */
    public void init() {
        isExecute = false;
        instance = null;
    }

    private void logOut() {
        isExecute = true;
        UmengUtil.getInstance().onLogoutSignOff();
        GetuiInit.getInstance().stopPush(BaseApplication.getInstance());
        Ntalker.getBaseInstance().logout();
        UserMethod.getInstance().clearToken();
        SharePrefUtil.getInstance().put("appClientId_", "");//清除友贝ClientId
        ActivityManager.getInstance().popAllActivity();//关闭所有的Activity
        stopStoryPlay();
        stopStorySown();
        stopWekePlay();
        stopWekeSown();
        if (isExit) {
            isExit = false;
            // Relaunch path: NEW_TASK is required because the start comes from the application
            // context, not an activity. isExit was cleared just above, so the next sign-out
            // defaults to the login route.
            Intent launchIntent = BaseApplication.getInstance().getPackageManager().getLaunchIntentForPackage(BaseApplication.getInstance().getPackageName());
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            BaseApplication.getInstance().startActivity(launchIntent);
        } else {
            ARouter.getInstance().build("/login/main").greenChannel().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        }
    }

    //关闭宝宝故事播放
    private void stopStoryPlay() {
        BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.GLL_SERVICE_DESTROY, null);
    }

    //关闭宝宝微课播放
    private void stopWekePlay() {
        BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.WEKE_PLAY_SERVICE_DESTROY, null);
    }


    //停止宝宝故事下载
    private void stopStorySown() {
        BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.GLL_DOWN_SERVICE_STOP, null);
    }

    //停止宝宝微课下载
    private void stopWekeSown() {
        BroadcastUtils.sendBroadcast(BaseApplication.getInstance(), ReceiverCommon.WEKE_DOWN_SERVICE_STOP, null);
    }


}
