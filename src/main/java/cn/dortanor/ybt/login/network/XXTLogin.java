/*
 * Runs the XXT login on its own thread with a Looper, in two requests. run prepares the loop and
 * calls preLogin, which sends request callid 0. When that succeeds, Login checks the returned key
 * and sends request callid 1, built from the pre-login result. The listener sees, in order,
 * onStartPre, onFinishPre, onStartLogin, then onFinishLogin or onErrorLogin. Each ending path
 * calls quitLooper so the thread can exit.
 */
package cn.dortanor.ybt.login.network;

import android.content.Context;
import android.os.Looper;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.ybt.log.YBTLog;

// XXT 登录：先预登录获取密钥，再登录
public class XXTLogin extends Thread implements ResultInterface {
	public boolean isDebug  = false;
	private String account;
	private String password;
	private Context ctx;
	public XXTLoginListener listener;
	private Looper looper;
	public XXTLogin(Context ctx, String account, String password ,XXTLoginListener listener) {
		this.ctx = ctx;
		this.account = account;
		this.password = password;
		this.listener = listener ;
	}

	@Override
	public void run() {
		// Gives the thread a message loop that keeps run blocked at loop() until quitLooper is
		// called.
		Looper.prepare();
		looper = Looper.myLooper();
		// 登录
		preLogin();
		Looper.loop();
	}


	
	public void preLogin() {
		listener.onStartPre();
		XXT_PreLoginRequest request = new XXT_PreLoginRequest(0, account,
				password);
		
		request.setIcallback(this);
		request.sendRequest("post", isDebug);
	}
	
	public void Login(XXT_PreLoginResult result) {

		// A missing key ends the flow without the second request. The listener gets a made-up fail
		// result with status 200 and a JSON body with resultCode 0 and the key-failure message.
		if (result == null || result.msgcontent == null
				|| result.msgcontent.key == null) {
			if (listener!=null){
				HttpFailResult fr  = new HttpFailResult(0, result.getTag(), 200,"{\"resultCode\":0,\"_rc\":\"获取登录密钥失败\"}");
				listener.onErrorLogin(fr);
			}
			quitLooper();
			return;
		}
		listener.onStartLogin();
		XXT_LoginRequest lr = new XXT_LoginRequest(1, account, password,
				result);
		
		lr.setIcallback(this);
		lr.sendRequest("post", isDebug);
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		// Callid 0 is the pre-login request and 1 is the login request, matching the ids passed to
		// the two request constructors.
		if (result.getCallid() == 0) {
			listener.onFinishPre();
			XXT_PreLoginResult pr = (XXT_PreLoginResult) result;
			if (pr.msgcontent !=null && pr.msgcontent._rc !=null){
				YBTLog.d("result", pr.msgcontent._rc);
			}
			Login(pr);
		}else if (result.getCallid() == 1){
			XXT_LoginResult lr = (XXT_LoginResult) result;
			listener.onFinishLogin(lr);
			quitLooper();
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		// A failure in either step ends the whole flow.
		listener.onErrorLogin(result);
		quitLooper();
	}

	private void quitLooper() {
		// looper stays null until run has prepared it.
		if (looper != null) {
			looper.quit();
		}
	}

	@Override
	public void onStartResult(int callid,Object tag) {
		
	}

	@Override
	public void onStopResult(int callid,Object tag) {
		
	}
}
