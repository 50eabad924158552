/*
 * Logs in again synchronously with the name, password, web id and type stored in shared
 * preferences. It blocks the calling thread until AllLogin finishes, then writes the refreshed
 * user record. The overload with ispushlogin also initialises the push SDK after a successful
 * login.
 */
package cn.dortanor.ybt.login;

import android.content.Context;

import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.log.YBTLog;
import cn.dortanor.ybt.util.NetFileUtil;
import cn.evrovik.framework.util.SharePrefUtil;

import com.igexin.sdk.PushManager;

import java.util.concurrent.Semaphore;

public class AutoLogin {
	
	/**
	 * Holds the context from the most recent login call.
	 */
	public static Context context;
    /**
     * Push initialisation happens only when the login succeeds and ispushlogin is true.
     */
    public static boolean login(Context context,boolean ispushlogin){
		boolean ret = false;
    	if(login(context)){
    		ret = true;
    		if(ispushlogin){
				PushManager.getInstance().initialize(context.getApplicationContext());
    		}
    	}
    	return ret;
    }
	public static boolean login(Context context) {
		boolean ret = true;
		// A stored login error stops the attempt before any request is made.
		if (UserMethod.isLoginError(context)) {
			return false;
		}
		AutoLogin.context = context;
		YBTLog.d("ybt", "收到消息没有登录的话，自动登录上传文件时session过期，重新登录");
		String userName = SharePrefUtil.getString(AutoLogin.context, "login_name", "");
		String userPassword = SharePrefUtil.getString(AutoLogin.context, "login_pwd", "");
		String webId = SharePrefUtil.getString(AutoLogin.context, "login_webid", "");
		int usertype = SharePrefUtil.getInt(AutoLogin.context, "login_type", 2);
		// Gives up only when both values are empty; if one is present, the login is still tried.
		if(userName.length() <= 0 && userPassword.length() <= 0){
			return false;
		}
		final NetFileUtil.UpLoadReloginListener listener = new NetFileUtil.UpLoadReloginListener();
		// The only permit is taken here, so the second acquire below can succeed only after that
		// permit is given back.
		listener.semp = new Semaphore(1);
		try {
			listener.semp.acquire();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// A new AllLogin is built directly rather than through getAllLogin, so the stored webId
		// becomes mwebId.
		AllLogin login = new AllLogin(AutoLogin.context, userName, userPassword,webId,listener);
		login.start();
		// blocks until the listener releases the semaphore when login finishes
		try {
			listener.semp.acquire();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// Returns the permit so that the semaphore ends up as it started.
		listener.semp.release();
		if (listener.ret) {
			UserBean userbean = new UserBean();
			UserMethod.setUsername(context, userName);
			UserBean user = UserMethod.getUserInfoFromDb(AutoLogin.context);
			// A new user starts with is_check 0; an existing one keeps its stored is_check.
			if (user == null) {
				userbean.mobile = userName;
				userbean.password = userPassword;
				userbean.is_check = 0;
			} else {
				userbean.mobile = userName;
				userbean.password = userPassword;
				userbean.is_check = user.is_check;
			}
			userbean.account_id = listener.accountId;
			// XXTID is set only on the single-identity path; otherwise the stored webId is kept.
			userbean.Web_id = login.XXTID != null ? login.XXTID : webId;
			userbean.UserType = usertype;
			UserMethod.setUserInfo(context, userbean);
		}
		ret = listener.ret;
		return ret;
	}

	
}
