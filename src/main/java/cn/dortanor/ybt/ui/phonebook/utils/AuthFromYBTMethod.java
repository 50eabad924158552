/*
 * Gets an auth record for the logged-in user, either from a local cache table or from the network.
 * start() runs the work on a pooled thread. A cached row is used only while it is younger than
 * overTime minutes. On a cache miss, that thread takes a semaphore shared by all instances,
 * prepares a Looper, and sends the request with this object as the callback. It then blocks in
 * Looper.loop() until onSuccessResult or onFailResult quits the loop and releases the semaphore. A
 * response with resultCode 1 is cached by upDateAuthDb before the listener is called.
 */
package cn.dortanor.ybt.ui.phonebook.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Looper;
import android.util.Log;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.db.UserYBTAuthTable;
import cn.dortanor.ybt.ui.phonebook.network.YBT_GetAuthFromYBTRequest;
import cn.dortanor.ybt.ui.phonebook.network.YBT_GetAuthFromYBTResponse;
import cn.dortanor.commonlib.util.TimeUtil;

import com.google.gson.Gson;

import java.text.ParseException;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class AuthFromYBTMethod implements ResultInterface {

    public AuthFromYBTListener listener;
    public YBT_GetAuthFromYBTResponse.YBT_GetAuthFromYBTResponse_struct mAuth = null;
    public Context ctx;
    /**
     * Call id used both to send the request and to filter the callbacks, so results for other call
     * ids are ignored.
     */
    private final int MCHOOSE = 0;
    /**
     * Age limit for a cached row, compared against the minute difference from
     * TimeUtil.compareDateToNowMinute; the two-argument constructor sets 10.
     */
    public int overTime;
    /**
     * Written on the worker thread and read by the callbacks to quit its loop, hence volatile.
     */
    private volatile Looper mLooper;

    ExecutorService exec = Executors.newCachedThreadPool();

    /**
     * Static with one permit, so across all instances only one network fetch holds it at a time;
     * only the two result callbacks release it.
     */
    final static Semaphore semp = new Semaphore(1);


    public AuthFromYBTMethod(Context ctx, AuthFromYBTListener listener) {
        this.listener = listener;
        this.overTime = 10;
        this.ctx = ctx;
    }

    public AuthFromYBTMethod(Context ctx, AuthFromYBTListener listener, int overTime) {
        this.listener = listener;
        this.overTime = overTime;
        this.ctx = ctx;
    }

    public void start() {
        Log.e("ybt-net", "start");
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // On a cache hit the listener is called straight from this pooled thread, and no
                // semaphore or Looper is involved.
                mAuth = getAuthFromDb();
                if (mAuth == null) {
                    try {
                        // Blocks here while another instance's fetch is still waiting for its
                        // response.
                        semp.acquire();
                        Looper.prepare();
                        mLooper = Looper.myLooper();
                        YBT_GetAuthFromYBTRequest req = new YBT_GetAuthFromYBTRequest(MCHOOSE);
                        req.setIcallback(AuthFromYBTMethod.this);
                        req.sendRequest("post", false);
                        // Keeps this thread alive to serve the request callbacks until
                        // mLooper.quit() is called from a result callback.
                        Looper.loop();
                        // Shuts the pool down once the loop ends, which is why start() checks
                        // isShutdown() and builds a new pool before the next execute.
                        exec.shutdown();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                } else {
                    if (listener != null) {
                        listener.onAuthReturn(mAuth);
                    }
                }
            }
        };
        if (exec.isShutdown()) {
            exec = Executors.newCachedThreadPool();
        }
        exec.execute(runnable);


    }

    /**
     * A time 12 minutes old with overTime 10 gives 12 >= 10, so it is expired; 9 minutes old is
     * still valid. A time string that cannot be parsed counts as expired.
     */
    public boolean isExpire(String time) {
        try {
            long timemin = TimeUtil.compareDateToNowMinute(time);
            return timemin >= overTime;
        } catch (ParseException e) {
            return true;
        }
    }

    /**
     * Returns null when there is no context, no logged-in user, no row for the user's web id, or
     * the row is expired. It also returns null when the JSON cannot be read. Only the first
     * matching row is read.
     */
    public YBT_GetAuthFromYBTResponse.YBT_GetAuthFromYBTResponse_struct getAuthFromDb() {
        if (ctx == null) {
            return null;
        }
        UserBean userBean = UserMethod.getLoginUser();
        if (userBean == null) {
            return null;
        }
        YBT_GetAuthFromYBTResponse.YBT_GetAuthFromYBTResponse_struct auth = null;
        UserYBTAuthTable authBean = new UserYBTAuthTable(ctx);
        Cursor cursor = authBean.QueryBy(UserYBTAuthTable.WEBID, userBean.Web_id);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String time = cursor.getString(cursor.getColumnIndex(UserYBTAuthTable.TIME));
                String jsonAuth = cursor.getString(cursor.getColumnIndex(UserYBTAuthTable.AUTH));
                if (!isExpire(time)) {
                    try {
                        auth = new Gson().fromJson(jsonAuth, YBT_GetAuthFromYBTResponse.YBT_GetAuthFromYBTResponse_struct.class);
                    } catch (Exception e) {
                        // an unreadable cached entry counts as missing
                    }
                }

            }
            cursor.close();
        }
        return auth;
    }

    /**
     * Deletes any existing row for the web id before inserting, so the table keeps one row per
     * user; the raw response text is stored with the current time as its age stamp.
     */
    public void upDateAuthDb(String response) {
        UserYBTAuthTable authtable = new UserYBTAuthTable(ctx);
        Cursor cursor = authtable.QueryBy(UserYBTAuthTable.WEBID, UserMethod.getLoginUser().Web_id);
        ContentValues values = new ContentValues();
        values.put(UserYBTAuthTable.WEBID, UserMethod.getLoginUser().Web_id);
        values.put(UserYBTAuthTable.TIME, TimeUtil.dateToString(new Date()));
        values.put(UserYBTAuthTable.AUTH, response);
        //该用户已经存在
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                authtable.deleteBy(UserYBTAuthTable.WEBID, UserMethod.getLoginUser().Web_id);
            }
            cursor.close();
        }
        authtable.insert(values);
    }

    @Override
    public void onStartResult(int callid, Object obj) {

    }

    @Override
    public void onStopResult(int callid, Object obj) {

    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        if (result.getCallid() == MCHOOSE) {
            if (mLooper != null) {
                mLooper.quit();
            }
            // Released before the response is handled, so a waiting fetch can proceed even while
            // this one is still being processed.
            semp.release();
            YBT_GetAuthFromYBTResponse response = (YBT_GetAuthFromYBTResponse) result;
            // Only resultCode 1 is cached; any other code is still handed to the listener as-is,
            // but nothing is written to the table.
            if (response.datas.resultCode == 1) {
                mAuth = response.datas;
                upDateAuthDb(response.content);
                if (listener != null) {
                    listener.onAuthReturn(mAuth);
                }
            } else {
                if (listener != null) {
                    listener.onAuthReturn(response.datas);
                }
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase request) {
        if (request.getCallid() == MCHOOSE) {
            if (mLooper != null) {
                mLooper.quit();
            }
            semp.release();
            if (listener != null) {
                // A failed request reaches the listener as null, unlike a success with an error
                // code, which delivers the response body.
                listener.onAuthReturn(null);
            }
        }
    }
}
