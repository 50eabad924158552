/*
 * Keeps a server session alive by sending a session-keep request every 30 minutes on a Handler
 * loop. Each start cancels the pending run and schedules a new one, so repeated startService calls
 * reset the timer instead of stacking loops. The runnable reschedules itself after each request
 * and also initializes the push SDK. Request results are ignored.
 */
package cn.dortanor.ybt.login;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.ybt.login.network.YBT_SessionKeepRequest;

import com.igexin.sdk.PushManager;

public class SessionKeepService extends Service implements ResultInterface {
    private Context context;
    /**
     * 1000 * 60 * 30 = 1,800,000 ms, which is 30 minutes between requests.
     */
    private int sessionkeeptime = 1000 * 60 * 30;
    private int callid = 1;
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }
    @Override
    public void onSuccessResult(HttpResultBase baseResult) {
    }
    @Override
    public void onStartResult(int callid, Object tag) {
    }
    @Override
    public void onStopResult(int callid, Object tag) {
    }
    @Override
    public void onFailResult(HttpResultBase baseResult) {
    }
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable, sessionkeeptime);

        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
    }

    /**
     * Built with the no-argument constructor, so it posts to the looper of the thread that
     * constructs the service.
     */
    Handler handler = new Handler();
    Runnable runnable = new Runnable() {

        @Override
        public void run() {
            // 定时发送会话保持请求，并重新排入下一次
            YBT_SessionKeepRequest request = new YBT_SessionKeepRequest(context, callid);
            request.setIcallback(SessionKeepService.this);
            request.sendRequest("post", false);
            handler.postDelayed(this, sessionkeeptime);

            // Push initialization repeats on every tick, after the next run has already been
            // scheduled.
            PushManager.getInstance().initialize(context);
        }
    };

}
