/*
 * A thread that runs the pre-login and portal login on its own Looper and reports each stage to
 * XXTLoginListener. Call id 0 is the pre-login and 1 the login. The looper is quit after the login
 * result, on any failure, or when no key arrives, so run returns and the thread ends. The listener
 * is used without a null check in preLogin and in the result callbacks, so it must be non-null.
 */
package cn.dortanor.ybt.login;

import android.content.Context;
import android.os.Looper;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.ybt.log.YBTLog;

public class XXTLogin extends Thread implements ResultInterface{
	private Context ctx;
	private String account;
	private String password;
	public XXTLoginListener listener;
	public boolean isDebug = false;
	private Looper looper;
	public XXTLogin(Context ctx,String account,String password,XXTLoginListener listener){
		this.ctx = ctx;
		this.account = account;
		this.password = password;
		this.listener = listener;
	}
	
	public void run(){
		Looper.prepare();
		// The looper is captured before the first request, so quitLooper can stop it from any
		// later callback; Looper.loop() blocks until then.
		looper = Looper.myLooper();
		preLogin();
		Looper.loop();
	}
	
	/**前置登录*/
	public void preLogin() {
		listener.onStartPre();
		XXT_PreLoginRequest request = new XXT_PreLoginRequest(ctx, 0, account, password);
		request.setIcallback(this);
		request.sendRequest("post", isDebug);
		
	}
	
	public void Login(XXT_PreLoginResult result){
		if(result == null || result.msgcontent == null || result.msgcontent.key == null){
			//获取密钥失败
			if(listener != null){
				// A missing key is reported as a failure with code 200 and a JSON-formatted body,
				// then the thread is ended.
				HttpFailResult fail = new HttpFailResult(0, result == null ? null : result.getTag(), 200,"{\"resultCode\":0,\"_rc\":\"获取登录密钥失败\"}");
				listener.onErrorLogin(fail);
			}
			quitLooper();
		}else{
			listener.onStartLogin();
			XXT_LoginRequest request = new XXT_LoginRequest(ctx, 1, account, password,result);
			request.setIcallback(this);
			request.sendRequest("post", isDebug);
		}
	}
	
	@Override
	public void onSuccessResult(HttpResultBase result) {
		if(result.getCallid() == 0){
			listener.onFinishPre();
			XXT_PreLoginResult pr = (XXT_PreLoginResult)result;
			if (pr.msgcontent != null && pr.msgcontent._rc != null) {
				YBTLog.d("result", pr.msgcontent._rc);
			}
			Login(pr);
			return;
		}else if(result.getCallid() == 1){
			XXT_LoginResult lr = (XXT_LoginResult)result;
			// The login result is handed over whatever its login code is; the listener decides
			// what it means.
			listener.onFinishLogin(lr);
			quitLooper();
			return;
		}
		
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		listener.onErrorLogin(result);
		quitLooper();
	}

	private void quitLooper(){
		// looper is null if the thread has not yet run, so quitting is skipped.
		if(looper != null){
			looper.quit();
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {
		
	}

	@Override
	public void onStopResult(int callid, Object tag) {
		
	}
	

}
