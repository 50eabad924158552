/*
 * Runs a chained login. start takes the shared semaphore permit on a pool thread and sends a
 * pre-login request. Every reply then comes back through onSuccessResult, which picks the next
 * request by the call id stored on the result. A pre-login reply that carries a key leads to the
 * XXT login. A single-identity login, or the identity choice that follows a multi-identity login,
 * stores the ticket in the instance field and in CommonData and then sends the YBT login. The
 * listener hears the outcome, and the permit is released on the YBT reply, on an unexpected login
 * code, on a transport failure and on the missing-key path.
 */
package cn.evrovik.relogin.relogin;

import android.content.Context;
import android.util.Log;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.relogin.CommonData;
import cn.evrovik.relogin.network.XXT_LoginRequestBase;
import cn.evrovik.relogin.network.XXT_LoginResult;
import cn.evrovik.relogin.network.XXT_MultiIdentityChooseRequestBase;
import cn.evrovik.relogin.network.XXT_PreLoginRequestBase;
import cn.evrovik.relogin.network.XXT_PreLoginResult;
import cn.evrovik.relogin.network.XXT_UserSelectRequestBase;
import cn.evrovik.relogin.network.XXT_UserSelectResult;
import cn.evrovik.relogin.network.YBT_LoginRequestBase;
import cn.evrovik.relogin.network.YBT_LoginResult;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

public class AllLogin implements ResultInterface {
    private Context ctx;
    private String account;
    private String password;
    /**
     * Static, so every instance shares it and each constructor call overwrites the value that a
     * flow still running will read in XXTChoose, YBTLogin or jxlx_login.
     */
    private static String mwebId;
    // only one login flow may run at a time
    static final Semaphore semp = new Semaphore(1);
    public AllLoginListener listener;
    public String ticket;
    public String XXTID;
    /**
     * Call ids carried by each request and read back by onSuccessResult to route the reply; they
     * must stay distinct because dispatch compares them by equality alone.
     */
    public final int ID_PRE = 0;
    public final int ID_XXTLogin = 1;
    public final int ID_XXTChoose = 2;
    public final int ID_YBTLogin = 3;
    public final int ID_JXLXLogin = 4;
    public boolean isDebug = false;
    /**
     * start hands the blocking acquire to a pool thread, so the caller never waits while another
     * flow holds the permit.
     */
    ExecutorService exec = Executors.newCachedThreadPool();
    public AllLogin(Context ctx, String account, String password,String webid,AllLoginListener listener) {
        this.ctx=ctx;
        this.account=account;
        this.password=password;
        this.listener=listener;
        mwebId=webid;
    }
    public void start(){
        Log.e("ybt-net","start");
        Runnable runnable=new Runnable() {

            @Override
            public void run() {
                try {
                    // Blocks until the previous flow releases the permit; if interrupted, no
                    // permit is held and preLogin is never sent.
                    semp.acquire();
                    preLogin();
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
        // Only the first two steps pass isDebug to the request; the choose, YBT and jxlx requests
        // pass false.
        request.sendRequest("post",isDebug);
    }

    public void Login (XXT_PreLoginResult result) {
        // Continues only when the pre-login reply holds a key, because the login request is built
        // from that result.
        if (result != null &&result.msgcontent != null&&result.msgcontent.key!=null) {
            XXT_LoginRequestBase request=new XXT_LoginRequestBase(ctx,ID_XXTLogin,account,password,result);
            request.setIcallback(this);
            request.sendRequest("post",isDebug);
        } else {
            if(listener!=null){
                semp.release();
                // Code 10001 makes ReLoginUtils report this through onErrorLogin rather than
                // onFailLogin.
                HttpFailResult failResult = new HttpFailResult(0,result.getTag(),10001,"获取登录密钥失败");
                listener.onErrorLogin(failResult);
            }
        }
    }
    public void jxlx_login(){
        XXT_MultiIdentityChooseRequestBase icRequest = new XXT_MultiIdentityChooseRequestBase(ctx,ID_JXLXLogin,mwebId, account, password);
        icRequest.setIcallback(this);
        icRequest.sendRequest("post",false);

    }

    public void YBTLogin() {
        YBT_LoginRequestBase request=new YBT_LoginRequestBase(ctx,ID_YBTLogin,account,password,mwebId,ticket);
        request.setIcallback(this);
        request.sendRequest("post",false);

    }
    /**
     * webid stays 0 when mwebId is null or not a number.
     */
    public void XXTChoose(){
        int webid = 0;
        if(mwebId!=null){
            try{
                webid=Integer.parseInt(mwebId);
            }catch (NumberFormatException e){
                // webid stays 0; the permit is released once, when the flow ends
            }
        }

        // Sends the parsed web id together with the session id held in CommonData.JESSIONID.
        XXT_UserSelectRequestBase request= new XXT_UserSelectRequestBase(ctx,ID_XXTChoose,webid,CommonData.JESSIONID);
        request.setIcallback(this);
        request.sendRequest("post",false);
    }
    @Override
    public void onSuccessResult(HttpResultBase result) {
        // Each branch casts the result to the type its request produces, so a call id must only
        // ever be used with its own request class.
        if(result.getCallid()==ID_PRE){
            XXT_PreLoginResult pr = (XXT_PreLoginResult) result;
            Login(pr);
        }else if(result.getCallid()==ID_XXTLogin){
            XXT_LoginResult lr = (XXT_LoginResult) result;
            // LOGIN_ONE means a single identity, so the ticket comes straight from this reply and
            // the user type is taken from the first entry of userstatus.
            if(lr.logincode== XXT_LoginResult.LoginCode.LOGIN_ONE){
                ticket = lr.XXT_TICKET;
                CommonData.XXT_TICKET = ticket;
                XXTID = lr.XXT_ID;
                SharePrefUtil.saveInt(ctx,"login_usertype",lr.userstatus.get(0).jxlxUserType);
                YBTLogin();
            }else if(lr.logincode == XXT_LoginResult.LoginCode.LOGIN_MANY){
                XXTChoose();
            }else{
                // Any other login code ends the flow, so the permit is freed before the listener
                // gets the server's remind message with code 10001.
                semp.release();
                if(listener!=null){

                    listener.onErrorLogin(new HttpFailResult(0, null, 10001,lr.failMsg.remindMsg));
                }
            }
        }else if(result.getCallid() ==ID_XXTChoose){
            XXT_UserSelectResult re = (XXT_UserSelectResult) result;
            ticket = re.TICKET_ID;
            CommonData.XXT_TICKET = ticket;
            YBTLogin ();

        }else if(result.getCallid() ==ID_YBTLogin){
            YBT_LoginResult response = (YBT_LoginResult) result;
            // Released before the result check, so both outcomes free the permit for the next
            // flow.
            semp.release();
            if (response.msgbody.resultCode == 1) {
                if(listener!=null){
                    listener.onSuccessLogin((YBT_LoginResult)result);
                }
                // The login state is saved as true only when resultCode is 1.
                SharePrefUtil.saveBoolean(ctx,"loginstate",true);

            } else {
                HttpFailResult failResult = new HttpFailResult(0,result.getTag(),10001,"登录失败");
                listener.onErrorLogin(failResult);
            }

        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        // A failed request at any step ends the flow, so the permit is freed here and the result
        // is passed on as an HttpFailResult.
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
