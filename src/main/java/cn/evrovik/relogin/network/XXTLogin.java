/*
 * Runs a two-step portal login on its own thread, reporting each stage to an XXTLoginListener. It
 * first sends a pre-login request to get a key, then sends a login request that uses that key. run
 * prepares a Looper, starts the pre-login and loops until a login success, any failure or a
 * missing key calls quitLooper. The class is the callback for both requests and tells them apart
 * by call id: 0 for pre-login and 1 for login.
 */
package cn.evrovik.relogin.network;

import android.content.Context;
import android.os.Looper;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;

public class XXTLogin extends Thread implements ResultInterface {

    private Context ctx;
    public XXTLoginListener listener;
    private String account;
    private String password;
    public boolean isDebug=false;
    private Looper looper;

    public XXTLogin(Context ctx, String account, String password, XXTLoginListener listener){
        this.ctx=ctx;
        this.account = account;
        this.password = password;
        this.listener = listener;
    }

    public void run() {
        // Preparing the looper before preLogin sets the looper field before any callback can call
        // quitLooper. loop() then blocks this thread until quit.
        Looper.prepare();
        looper = Looper.myLooper();
        preLogin();
        Looper.loop();
    }

    public void preLogin(){
        listener.onStartPre();
        XXT_PreLoginRequestBase request = new XXT_PreLoginRequestBase(ctx, 0, account, password);
        request.setIcallback(this);
        request.sendRequest("post", isDebug);
    }

    public void Login(XXT_PreLoginResult preLoginResult){
        // A missing result, body or key ends the flow without a login attempt. The listener gets a
        // made-up fail result with status 200, and the looper is stopped.
        if(preLoginResult==null||preLoginResult.msgcontent==null||preLoginResult.msgcontent.key==null){
            if(listener!=null){
               Object tag = preLoginResult == null ? null : preLoginResult.getTag();
               HttpFailResult failResult=new HttpFailResult(0,tag,200,"{\"resultCode\":0,\"_rc\":\"获取登录密钥失败\"}");
               listener.onErrorLogin(failResult);
            }
            quitLooper();
            return;
        }
        listener.onStartLogin();
        XXT_LoginRequestBase request = new XXT_LoginRequestBase(ctx, 1, account, password,preLoginResult);
        request.setIcallback(this);
        request.sendRequest("post", isDebug);
    }

    @Override
    public void onStartResult(int callid, Object tag) {

    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        if(result.getCallid()==0){
            listener.onFinishPre();
            XXT_PreLoginResult preLoginResult=(XXT_PreLoginResult)result;
            Login(preLoginResult);
            return;
        }
        if(result.getCallid()==1){
            XXT_LoginResult loginResult=(XXT_LoginResult)result;
            listener.onFinishLogin(loginResult);
            quitLooper();
            return;
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {

        // A failure of either request ends the flow, because no retry is made.
        listener.onErrorLogin(result);
        quitLooper();
    }

    private void quitLooper(){
        if(looper!=null){
            looper.quit();
        }
    }

    @Override
    public void onStopResult(int callid, Object tag) {

    }
}
