/*
 * Performs a two-step login on a pool thread. start takes the shared permit, prepares a Looper on
 * that thread, sends a pre-login request and then runs the Looper. onSuccessResult routes replies
 * by call id: a pre-login reply with a key leads to one YBT app login. The app-login reply
 * releases the permit and reports through onAppSuccessLogin or onErrorLogin, and transport
 * failures also release it and go to onErrorLogin.
 */
package cn.evrovik.relogin.relogin;

import android.content.Context;
import android.os.Looper;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.relogin.network.XXT_PreLoginRequestBase;
import cn.evrovik.relogin.network.XXT_PreLoginResult;
import cn.evrovik.relogin.network.YBT_AppLoginRequestBase;
import cn.evrovik.relogin.network.YBT_AppLoginResponse;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class AllLoginNew implements ResultInterface {
    private Context ctx;
    private String account;
    private String password;
    private static String mwebId;
    // only one login flow may run at a time
    static final Semaphore semp = new Semaphore(1);
    public AllLoginListener listener;

    public String XXTID;
    public String ticket;
    /**
     * Login passes the literal 2, which matches CALLID_YBTAPPLOGIN, so the two must change
     * together or the reply will not be routed.
     */
    public final int ID_PRE = 1;

    public final int CALLID_YBTAPPLOGIN = 2;

    public boolean isDebug = false;
    ExecutorService exec = Executors.newCachedThreadPool();
    public AllLoginNew(Context ctx, String account, String password,String webid,AllLoginListener listener) {
        this.ctx=ctx;
        this.account=account;
        this.password=password;
        this.listener=listener;
        mwebId=webid;

    }
    public void start(){
        Runnable runnable=new Runnable() {

            @Override
            public void run() {
                try {
                    semp.acquire();
                    // The pool thread gets its own Looper before preLogin, and Looper.loop then
                    // keeps this thread processing its message queue.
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

    public void preLogin () {

        XXT_PreLoginRequestBase request=new XXT_PreLoginRequestBase(ctx,ID_PRE,account,password);
        request.setIcallback(this);
        request.sendRequest("post",isDebug);
    }

    public void Login (XXT_PreLoginResult result) {
        if (result != null &&null!=result.msgcontent && result.msgcontent.key!=null) {
            YBT_AppLoginRequestBase request=new YBT_AppLoginRequestBase(ctx,2,account,password,result);
            request.setIcallback(this);
            request.sendRequest("post",isDebug);
        } else {
            if(listener!=null){
                semp.release();
                // Code 10002, unlike the 10001 in AllLogin, makes ReLoginUtils report this through
                // onFailLogin.
                HttpFailResult failResult = new HttpFailResult(0,result.getTag(),10002,"获取登录密钥失败");
                listener.onErrorLogin(failResult);
            }
        }
    }


    @Override
    public void onSuccessResult(HttpResultBase result) {
        if(result.getCallid()==ID_PRE){
            XXT_PreLoginResult pr = (XXT_PreLoginResult) result;
            Login(pr);
        }else if(result.getCallid()==CALLID_YBTAPPLOGIN){
            YBT_AppLoginResponse response = (YBT_AppLoginResponse) result;
            // A resultCode of 1 means success, and both branches release the permit before
            // notifying.
            if (response.datas.resultCode == 1) {
                semp.release();
                if(listener!=null){
                    listener.onAppSuccessLogin(response);
                    // Here the login state is saved only when a listener is set.
                    SharePrefUtil.saveBoolean(ctx,"loginstate",true);
                }

            } else {
                semp.release();
                HttpFailResult failResult = new HttpFailResult(0,result.getTag(),10001,"登录失败");
                listener.onErrorLogin(failResult);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        semp.release();
        if(listener!=null){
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
