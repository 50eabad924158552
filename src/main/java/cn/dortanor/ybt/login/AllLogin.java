/*
 * Runs a multi-step login as a chain of asynchronous HTTP requests, where each response reaches
 * onSuccessResult and is dispatched by its call id to send the next request. start takes the
 * single permit of a static semaphore on a pool thread, then sends the pre-login request whose key
 * feeds the portal login. A single-identity login goes straight to YBTLogin; a multi-identity
 * login first runs XXTChoose to obtain the ticket. Each ending path, success or failure, gives the
 * permit back, so logins of this class run one after another. getAllLogin hands out one shared
 * instance, refreshing its context, credentials and listener on each call.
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
import cn.dortanor.ybt.activity.notice.XXT_MultiIdentityChooseRequest;
import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.ybt.http.bean.XXT_UserSelectRequest;
import cn.evrovik.relogin.network.XXT_UserSelectResult;
import cn.evrovik.framework.util.SharePrefUtil;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class AllLogin implements ResultInterface {
	/* 0:pre 1:login 2:choose 3:ybtLogin 4:jxlxLogin*/
	public final int ID_PRE = 0;
	public final int ID_XXTLogin = 1;
	public final int ID_XXTChoose = 2;
	public final int ID_YBTLogin = 3;
	public final int ID_JXLXLogin = 4;
	private Context ctx;
	private String account;
	private String password;
	public AllLoginListener listener;
	public String ticket;//选择身份后得到的ticket
	public String XXTID;
	ExecutorService exec;
	/**
	 * Static, so all instances of this class share the one permit: start acquires it, and the
	 * ending paths of the flow release it.
	 */
	static final Semaphore semp = new Semaphore(1);
	static AllLogin al = null;
	public static AllLogin getAllLogin(Context ctx,String account,String password,AllLoginListener listener){	
		// mwebId is static and is read from the stored login user on every call, including before
		// any instance exists.
		mwebId = UserMethod.getLoginUser(ctx).Web_id;
		if(al == null){
			al = new AllLogin(ctx,account,password,mwebId,listener);
		}else{
			al.ctx = ctx;
			al.account = account;
			al.password = password;
			al.listener = listener;
		}
		return al;
	}
	public boolean isDebug = false;
	/** 校讯通id **/
	private static String mwebId;
	/**
	 * Each instance gets its own cached thread pool, and webId overwrites the static mwebId, which
	 * changes it for any earlier instance too.
	 */
	public AllLogin(Context ctx,String account,String password,String webId,AllLoginListener listener) {
		exec =   Executors.newCachedThreadPool();
		this.ctx = ctx;
		this.account = account;
		this.password = password;
		this.listener = listener;
		mwebId = webId;
	}
	
	public void start(){
		Log.e("ybt-net", "start");
		Runnable	runnable = new Runnable() {
			@Override
			public void run() {
				try {
					// Blocks this pool thread until a previous login has released the permit, so
					// no request is sent while another flow is running.
					semp.acquire();
					preLogin();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		};
		exec.execute(runnable);
	}
	/**前置登录*/
	public void preLogin() {
		XXT_PreLoginRequest request = new XXT_PreLoginRequest(ctx, ID_PRE, account, password);
		request.setIcallback(this);
		request.sendRequest("post", isDebug);
		
	}

	/**
	 * 登录各个平台
	 */
	public void Login(XXT_PreLoginResult result){
		// A missing result, body or key ends the flow here with code 10001, using the result's tag
		// when there is a result.
		if(result == null || result.msgcontent == null || result.msgcontent.key == null){
			//获取密钥失败
			if(listener != null){
				semp.release();
				HttpFailResult fail = new HttpFailResult(0, result == null ? null : result.getTag(), 10001,"获取登录密钥失败");
				listener.onErrorLogin(fail);
			}
		}else{
			// The pre-login result supplies the key and session cookie that XXT_LoginRequest needs
			// to build its parameters and headers.
			XXT_LoginRequest request = new XXT_LoginRequest(ctx, ID_XXTLogin, account, password,result);
			request.setIcallback(this);
			request.sendRequest("post", isDebug);
		}
	}
	
	public void jxlx_login() {
		XXT_MultiIdentityChooseRequest icRequest = new XXT_MultiIdentityChooseRequest(ctx, ID_JXLXLogin, mwebId, account, password);
		icRequest.setIcallback(this);
		icRequest.sendRequest("post", false);
	}
	public void YBTLogin(){
		YBT_LoginRequest request = new YBT_LoginRequest(ctx, ID_YBTLogin, account, password,mwebId,ticket);
		request.setIcallback(this);
		request.sendRequest("post", false);
	}
	
	public void XXTChoose() {
		// A null or non-numeric mwebId leaves webid at 0; for example, "12a" makes parseInt throw,
		// so 0 is sent.
		int webid = 0;
		if (mwebId != null) {
			try {
				webid = Integer.parseInt(mwebId);
			} catch (NumberFormatException e) {
				// webid stays 0; the permit is released once, when the flow ends
			}
		}
		XXT_UserSelectRequest request = new XXT_UserSelectRequest(ctx, ID_XXTChoose, webid, YBTAppliction.JESSIONID);
		request.setIcallback(this);
		request.sendRequest("post", false);
	}
	@Override
	public void onSuccessResult(HttpResultBase result) {
		if(result.getCallid() == ID_PRE){
			XXT_PreLoginResult pr = (XXT_PreLoginResult)result;
			Login(pr);
		}else if(result.getCallid() == ID_XXTLogin){
			XXT_LoginResult lr = (XXT_LoginResult)result;
			// One identity: the ticket is kept both here and in the global UserMethod.XXT_TICKET,
			// and the user type from the first status entry is saved.
			if(lr.logincode == XXT_LoginResult.LoginCode.LOGIN_ONE){
				ticket = lr.XXT_TICKET;
				UserMethod.XXT_TICKET = ticket;
				XXTID = lr.XXT_ID;
				SharePrefUtil.saveInt(ctx, UserMethod.Key_UserType, lr.userstatus.get(0).jxlxUserType);
				YBTLogin();
			}else if(lr.logincode == XXT_LoginResult.LoginCode.LOGIN_MANY){
				XXTChoose();
			}else{
				// Any other login code ends the flow and reports the server's remind message.
				semp.release();
				if(listener != null){
					listener.onErrorLogin(new HttpFailResult(0, null, 10001, lr.failMsg.remindMsg));
				}
			}
		}else if(result.getCallid() == ID_XXTChoose){
			XXT_UserSelectResult re = (XXT_UserSelectResult)result;
			// The selection response supplies the ticket directly, so the flow goes on to the app
			// login as in the single-identity case.
			ticket = re.TICKET_ID;
			UserMethod.XXT_TICKET = ticket;
			YBTLogin();
		} else if (result.getCallid() == ID_YBTLogin) {
			YBT_LoginResult response = (YBT_LoginResult) result;
			// A resultCode of 1 means success; the permit is freed before the listener runs, so a
			// login started from the callback does not wait on it.
			if (response.msgbody.resultCode == 1) {
				semp.release();
				if (listener != null) {
					listener.onSuccessLogin((YBT_LoginResult)result);
				}
				SharePrefUtil.saveBoolean(ctx, "loginstate", true);
			}else{
				// On failure the app is restarted and the error reported; posting to the main
				// looper puts the toast on the UI thread, whichever thread delivers this callback.
				semp.release();
				YBTAppliction.restart(ctx);
				final String msg = response.msgbody.resultMsg;
				if (listener != null) {
					listener.onErrorLogin(new HttpFailResult(0, null, 10001, msg));
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
					}
				});
			}
		} 
		
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		// A failed request at any step ends the flow; the cast expects failure results to be
		// HttpFailResult.
		semp.release();
		if(listener != null){
			listener.onErrorLogin((HttpFailResult)result);
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		
	}
	
}
