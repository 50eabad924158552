/*
 * Logs in in the background with the credentials saved in shared preferences, then records the
 * user and starts SessionKeepService. onStartCommand triggers doLogin only when a saved name and
 * password both exist. doLogin builds an AllLoginNew whose two success callbacks fill the same
 * fields, set loginstate to true and call setUser. Login errors rerun doLogin while relogintimes,
 * shared across every start of this instance, is positive.
 */
package cn.dortanor.ybt.login;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.relogin.network.YBT_AppLoginResponse;
import cn.evrovik.relogin.network.YBT_LoginResult;
import cn.evrovik.relogin.relogin.AllLoginListener;
import cn.evrovik.relogin.relogin.AllLoginNew;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.bean.UserBean;
import cn.evrovik.framework.util.SharePrefUtil;

public class AutoLoginService extends Service implements ResultInterface {

    private String user_name;
    private String user_password;
    private String XXT_ID;
    private String XXT_TICKET;
    private String account_id;
    private Context context;
    private int usertype;
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Log.i("chopin", "自动登录service执行onCreate");
    }

    @Override
     public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("chopin", "自动登录service执行onStartCommand");
        String name = SharePrefUtil.getString(this, "login_name", "");
        String pwd = SharePrefUtil.getString(this, "login_pwd", "");
        String webid = SharePrefUtil.getString(this, "login_webid", "");
        int type = SharePrefUtil.getInt(this, "login_type", 2);

        // Empty defaults from the preferences skip the login entirely; doLogin reads the same keys
        // again itself.
        if (name.length() > 0 && pwd.length() > 0) {
            doLogin();

        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void doLogin() {
        String name = SharePrefUtil.getString(this, "login_name", "");
        final String pwd = SharePrefUtil.getString(this, "login_pwd", "");
        final String webid = SharePrefUtil.getString(this, "login_webid", "");
        int type = SharePrefUtil.getInt(this, "login_type", 2);
        final String userName = name;
        usertype = type;
        // Clears the login-error flag before every attempt, retries included.
        UserMethod.setLoginError(this , false);
        AllLoginNew autologin = new AllLoginNew(this, name, pwd, webid, new AllLoginListener() {
            @Override
            public void onSuccessLogin(YBT_LoginResult result) {
                // Only resultCode 1 counts as success; any other code leaves all state unchanged
                // and does not retry.
                if (result.msgbody.resultCode == 1) {
                    user_name = userName;
                    user_password = pwd;
                    XXT_ID = webid;
                    // The ticket is the fixed string "autologin" rather than a value from the
                    // response.
                    XXT_TICKET = "autologin";
                    account_id = result.msgbody.accountId;
                    SharePrefUtil.saveBoolean(getApplicationContext(),"loginstate",true);
                    Intent intent = new Intent(context,SessionKeepService.class);
                    startService(intent);
                   setUser();
                }

            }

            @Override
            public void onAppSuccessLogin(YBT_AppLoginResponse result) {

                if (result.datas.resultCode == 1) {

                    user_name = userName;
                    user_password = pwd;
                    XXT_ID = webid;
                    XXT_TICKET = "autologin";
                    // This path takes the account id from the stored login user rather than from
                    // the response.
                    account_id = UserMethod.getLoginUser(YBTAppliction.getInstance()).account_id;
                    Intent intent = new Intent(context,SessionKeepService.class);
                    startService(intent);
                    SharePrefUtil.saveBoolean(getApplicationContext(),"loginstate",true);
                    setUser();
                }
            }

            @Override
            public void onStartLogin() {
                Log.e("ybt-net", "onStartLogin");

            }

            @Override
            public void onErrorLogin(HttpFailResult failResult) {
                // relogintimes is never reset, so one service instance makes at most two retries
                // in total: it starts at 2, two errors bring it to 0, and a third error stops.
                if(relogintimes>0){
                    relogintimes--;
                    doLogin();
                }

            }

        });
        autologin.start();
    }

    private int relogintimes = 2;
    public void setUser() {

        UserBean userbean = new UserBean();

        UserMethod.setUsername(context, user_name);

        UserBean user = UserMethod.getUserInfoFromDb(this);
        // Without a stored user the check flag starts at 0; otherwise the stored is_check is
        // carried over so a re-login keeps it.
        if (user == null) {
            userbean.mobile = user_name;
            userbean.password = user_password;
            userbean.is_check = 0;
        } else {
            userbean.mobile = user_name;
            userbean.password = user_password;
            userbean.is_check = user.is_check;
        }
        userbean.account_id = account_id;
        userbean.Web_id = XXT_ID;
        // usertype comes from login_type, which defaults to 2 when unset.
        userbean.UserType = usertype;
        UserMethod.XXT_TICKET = XXT_TICKET;
        UserMethod.setUserInfo(this, userbean);
        // Writes back the credentials just used, so the next automatic start finds the same
        // values.
        SharePrefUtil.saveString(this, "login_name", user_name);
        SharePrefUtil.saveString(this, "login_pwd", user_password);
        SharePrefUtil.saveString(this, "login_webid", XXT_ID);
    }

    @Override
    public void onDestroy() {
        Log.i("chopin", "自动登录service销毁");
        super.onDestroy();
    }

    @Override
    public void onSuccessResult(HttpResultBase baseResult) {
        // Of the ResultInterface callbacks, only this one does anything here: it logs the raw
        // content.
        Log.i("chopin", baseResult.content);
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

}
