/*
 * Runs a two-step login: a pre-login request and then a single app login request, with no identity
 * choice. As in AllLogin, start takes a static one-permit semaphore on a pool thread, and each
 * outcome releases it; this semaphore belongs to this class alone. The worker thread prepares a
 * Looper before sending the first request and then loops. getAllLogin creates the shared instance
 * once and afterwards returns it unchanged, refreshing only the static mwebId.
 */
package cn.dortanor.ybt.login;

import cn.evrovik.relogin.relogin.AllLoginListener;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.framework.util.SharePrefUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class AllLoginNew implements ResultInterface {
	/* 1:pre 2:login */
	public final int ID_PRE = 1;
	public final int CALLID_YBTAPPLOGIN = 2;

	private Context ctx;
	private String account;
	private String password;
	public AllLoginListener listener;
	public String ticket;// 选择身份后得到的ticket
	public String XXTID;
	ExecutorService exec;
	static final Semaphore semp = new Semaphore(1);
	static AllLoginNew al = null;

	public static AllLoginNew getAllLogin(Context ctx, String account, String password,
			AllLoginListener listener) {
		// Only mwebId is refreshed here; context, credentials and listener stay as they were on
		// the first call.
		mwebId = UserMethod.getLoginUser(ctx).Web_id;
		if (al == null) {
			al = new AllLoginNew(ctx, account, password, mwebId, listener);
		}
		return al;
	}

	public boolean isDebug = false;
	/** 校讯通id **/
	private static String mwebId;

	public AllLoginNew(Context ctx, String account, String password, String webId,
			AllLoginListener listener) {
		exec = Executors.newCachedThreadPool();
		this.ctx = ctx;
		this.account = account;
		this.password = password;
		this.listener = listener;
		mwebId = webId;
	}

	public void start() {
		Log.e("ybt-net", "start");
		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				try {
					semp.acquire();
					// Gives the pool thread a message loop; after preLogin returns, Looper.loop()
					// blocks here, so this thread stays in use.
					Looper.prepare();
					preLogin();
					Looper.loop();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		exec.execute(runnable);
	}

	/** 前置登录 */
	public void preLogin() {
		XXT_PreLoginRequest request = new XXT_PreLoginRequest(ctx, ID_PRE, account, password);
		request.setIcallback(this);
		request.sendRequest("post", isDebug);

	}

	/**
	 * 登录各个平台
	 */
	public void Login(XXT_PreLoginResult result) {
		// A missing result, body or key ends the flow with code 10001, as in AllLogin.
		if (result == null || result.msgcontent == null || result.msgcontent.key == null) {
			// 获取密钥失败
		if (listener != null) {
			semp.release();
			HttpFailResult fail = new HttpFailResult(0, result == null ? null : result.getTag(), 10001, "获取登录密钥失败");
			listener.onErrorLogin(fail);
		}
	} else {
		//		ybt登录
			YBT_AppLoginRequest request = new YBT_AppLoginRequest(ctx, CALLID_YBTAPPLOGIN, account,
					password, result);
		// The app login request is built from the pre-login result, which carries the key for the
		// credentials.
		request.setIcallback(this);
		request.sendRequest("post", isDebug);
		}
	}

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == ID_PRE) {
			XXT_PreLoginResult pr = (XXT_PreLoginResult) result;
			Login(pr);
		} else if (result.getCallid() == CALLID_YBTAPPLOGIN) {
			YBT_AppLoginResponse response = (YBT_AppLoginResponse) result;
			// resultCode 1 is success; the error path passes on the real call id, tag and
			// resultCode instead of a fixed code.
			if (response.datas.resultCode == 1) {
				semp.release();
				if (listener != null) {
			listener.onAppSuccessLogin(response);
			// The login state flag is saved only when a listener is set.
			SharePrefUtil.saveBoolean(ctx, "loginstate", true);
			}
	} else {
			semp.release();
			if (listener != null) {
				listener.onErrorLogin(new HttpFailResult(result.getCallid(), result.getTag(),
						response.datas.resultCode, response.datas.resultMsg));
			}
			YBTAppliction.restart(ctx);
			final String msg = response.datas.resultMsg;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					// The application instance serves as the toast context rather than the stored
					// ctx.
					Toast.makeText(YBTAppliction.getInstance(), msg, Toast.LENGTH_SHORT).show();
				}
			});
				}
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		// A failed request at either step releases the permit and reports the failure.
		semp.release();
		if (listener != null) {
			listener.onErrorLogin((HttpFailResult) result);
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {

	}

	@Override
	public void onStopResult(int callid, Object tag) {

	}

}
