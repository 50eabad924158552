/*
 * Loads the identity-choose auth for the logged-in user on its own thread. It serves a cached row
 * when it is younger than overTime minutes. Otherwise it posts a request built from the user's web
 * id, mobile and password. There is no Looper or semaphore here: run() returns right after
 * sending, and the result arrives later through onSuccessResult or onFailResult. A response whose
 * code is "1" is stored with upDateAuthDb and passed to the listener. Every other outcome reaches
 * the listener as null.
 */
package cn.dortanor.ybt.ui.phonebook.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.db.UserXXTAuthTable;
import cn.dortanor.ybt.ui.phonebook.network.XXT_MultiIdentityChooseRequest;
import cn.dortanor.ybt.ui.phonebook.network.XXT_MultildentityChooseResult;
import cn.dortanor.commonlib.util.TimeUtil;

import com.google.gson.Gson;

import java.text.ParseException;
import java.util.Date;

public class AuthMethod extends Thread
        implements ResultInterface {

    public AuthListener listener;
    public XXT_MultildentityChooseResult.ResultBody mAuth = null;
    public Context ctx;
    /**
     * Call id for the request; callbacks with any other id are ignored.
     */
    private final int MCHOOSE = 0;
    /**
     * Age limit compared with the minutes returned by TimeUtil.compareDateToNowMinute; 10 unless
     * given to the constructor.
     */
    public int overTime;

    public AuthMethod(Context ctx, AuthListener listener) {
        this.listener = listener;
        this.overTime = 10;
        this.ctx = ctx;
    }

    public AuthMethod(Context ctx, AuthListener listener, int overTime) {
        this.listener = listener;
        this.overTime = overTime;
        this.ctx = ctx;
    }

    /**
     * Runs off the caller's thread only when started with start(); calling run() directly does the
     * cache read and request on the caller's thread.
     */
    @Override
    public void run() {
        // Thread.run() with no Runnable target does nothing here.
        super.run();
        mAuth = getAuthFromDb();
        if (mAuth == null) {
            XXT_MultiIdentityChooseRequest req = new XXT_MultiIdentityChooseRequest(MCHOOSE, UserMethod.getLoginUser().Web_id, UserMethod.getLoginUser().mobile, UserMethod.getLoginUser().password);
            req.setIcallback(AuthMethod.this);
            req.sendRequest("post", false);
        } else {
            // A cache hit calls the listener from this thread.
            if (listener != null) {
                listener.onAuthReturn(mAuth);
            }
        }

    }


    /**
     * With overTime 10, a row stamped 15 minutes ago gives 15 >= 10 and is expired. An unparsable
     * time also counts as expired.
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
     * Yields null for no context, no logged-in user, no row for the web id, or an expired row. It
     * also yields null when the stored JSON cannot be read. Only the first row is used.
     */
    public XXT_MultildentityChooseResult.ResultBody getAuthFromDb() {
        if (ctx == null) {
            return null;
        }
        UserBean userBean = UserMethod.getLoginUser();
        if (userBean == null) {
            return null;
        }
        XXT_MultildentityChooseResult.ResultBody auth = null;
        UserXXTAuthTable authBean = new UserXXTAuthTable(ctx);
        Cursor cursor = authBean.QueryBy(UserXXTAuthTable.WEBID, userBean.Web_id);
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.moveToFirst();
                String time = cursor.getString(cursor.getColumnIndex(UserXXTAuthTable.TIME));
                String jsonAuth = cursor.getString(cursor.getColumnIndex(UserXXTAuthTable.AUTH));
                if (!isExpire(time)) {
                    try {
                        auth = new Gson().fromJson(jsonAuth, XXT_MultildentityChooseResult.ResultBody.class);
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
     * Delete-then-insert keeps at most one row per web id, stamped with the current time so later
     * reads can measure its age.
     */
    public void upDateAuthDb(String response) {
        UserXXTAuthTable authtable = new UserXXTAuthTable(ctx);
        Cursor cursor = authtable.QueryBy(UserXXTAuthTable.WEBID, UserMethod.getLoginUser().Web_id);
        ContentValues values = new ContentValues();
        values.put(UserXXTAuthTable.WEBID, UserMethod.getLoginUser().Web_id);
        values.put(UserXXTAuthTable.TIME, TimeUtil.dateToString(new Date()));
        values.put(UserXXTAuthTable.AUTH, response);
        //该用户已经存在
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                authtable.deleteBy(UserXXTAuthTable.WEBID, UserMethod.getLoginUser().Web_id);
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
            XXT_MultildentityChooseResult response = (XXT_MultildentityChooseResult) result;
            // The code is compared as the string "1"; only then is the body cached and delivered.
            if (response.data.json.code.equals("1")) {
                mAuth = response.data;
                upDateAuthDb(response.content);
                if (listener != null) {
                    listener.onAuthReturn(mAuth);
                }
            } else {
                if (listener != null) {
                    // Error codes are reported as null, the same as a network failure.
                    listener.onAuthReturn(null);
                }
            }

        }
    }

    @Override
    public void onFailResult(HttpResultBase request) {
        if (request.getCallid() == MCHOOSE) {
            if (listener != null) {
                listener.onAuthReturn(null);
            }
        }
    }
}
