/*
 * Runs the two-step XXT login on its own thread. A pre-login request with call id 0 fetches a key
 * and a session. A login request with call id 1 then sends the hashed credentials with them. Both
 * requests report back to this object, which routes them by call id and drives the listener
 * through onStartPre, onFinishPre and onStartLogin, ending with onFinishLogin or onErrorLogin. The
 * thread's Looper keeps it alive until a final result or a failure quits it.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.relogin.network.XXT_PreLoginResult;

import cn.evrovik.relogin.network.XXT_LoginResult;

import cn.evrovik.relogin.network.XXTLoginListener;

import android.content.Context;
import android.os.Looper;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.ybt.log.YBTLog;

public class XXTLogin extends Thread implements ResultInterface{
	
	public XXTLoginListener listener;
	
	private String account;
	private String password;
	private Context ctx;
	
	public boolean isDebug = false;
	private Looper looper;
	
		
	public XXTLogin(Context ctx,String account,String password,XXTLoginListener listener){
		this.ctx = ctx;
		this.account = account;
		this.password = password;
		this.listener = listener;
	}
	
	@Override  
    public void run() {  
		// Use start() rather than calling preLogin directly, because only run() records the looper
		// that quitLooper later stops; loop() blocks until that happens.
		Looper.prepare();
		looper = Looper.myLooper();
		preLogin();	
		Looper.loop();
    }

	
	public void preLogin(){
		listener.onStartPre();
		XXT_PreLoginRequest req = new XXT_PreLoginRequest(0,account,password);
		req.setIcallback(this);
		req.sendRequest("post",isDebug);
	}
	
	public void Login(XXT_PreLoginResult result){
		
		// A pre-login reply without a key cannot drive the login step. Instead, a built fail
		// result with status 200 and a resultCode 0 body ("failed to get login key") goes to the
		// listener.
		if (result == null || result.msgcontent == null || result.msgcontent.key == null) {
			if(listener!=null){
				HttpFailResult fail = new HttpFailResult(0, result.getTag(), 200, 
						"{\"resultCode\":0,"
						+ "\"_rc\":\"获取登录密钥失败\"}");
				listener.onErrorLogin(fail);
			}
			quitLooper();
			return;
		}
		
		listener.onStartLogin();
		XXT_LoginRequest req = new XXT_LoginRequest(1,account, password, result);
		req.setIcallback(this);
		req.sendRequest("post",isDebug);
		
	}
	
	
	@Override
	public void onStartResult(int callId, Object tag) {
		
	}

	@Override
	public void onSuccessResult(HttpResultBase r) {
		if (r.getCallid()==0) {
			listener.onFinishPre();
			XXT_PreLoginResult result = (XXT_PreLoginResult)r;
			if(result.msgcontent!=null && result.msgcontent._rc!=null)
				YBTLog.d("result",result.msgcontent._rc);
			Login(result);
		}else if(r.getCallid()==1){
			
			XXT_LoginResult result = (XXT_LoginResult)r;
			listener.onFinishLogin(result);
			quitLooper();
		}
	}

	@Override
	public void onStopResult(int callId, Object tag) {
		
	}

	@Override
	public void onFailResult(HttpResultBase r) {
		
		listener.onErrorLogin(r);
		quitLooper();
	}

	private void quitLooper(){
		if(looper != null){
			looper.quit();
		}
	}
	
	
}
