/*
 * Re-logs in the saved user after a session loss and reports one outcome to a ReLoginListener.
 * doReLogin clears the login state, reads the saved name, password and web id, and picks a path
 * from the URL. For the two configured hosts it requests a token; otherwise it starts AllLogin for
 * URLs containing xxt.cn and AllLoginNew for the rest, and receives their results as their
 * AllLoginListener. Token replies come back through onSuccessResult, and for HOST_QINZI the token
 * is sent on in a second request. Each success sets the login state back to true.
 */
package cn.evrovik.relogin.relogin;

import android.util.Log;

import cn.evrovik.framework.base.FrameBaseApplication;
import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.relogin.CommonData;
import cn.evrovik.relogin.Constansss;
import cn.evrovik.relogin.network.QZ_SubmitTokenRequest;
import cn.evrovik.relogin.network.QZ_SubmitTokenResult;
import cn.evrovik.relogin.network.YBT_AppLoginResponse;
import cn.evrovik.relogin.network.YBT_LoginResult;
import cn.evrovik.relogin.network.YBT_QinziTokenRequestBase;
import cn.evrovik.relogin.network.YBT_QinziTokenResult;

public class ReLoginUtils implements AllLoginListener ,ResultInterface{
    private static final int TOKEN_REQUESTID = 120000;//亲子token请求
    private static final int TOKEN_QZ_SUBMIT_TOKEN = 120001;//亲子token提交
    private String url;
    private ReLoginListener listener;
    private int reDoNum=3;

    public ReLoginUtils(String url, ReLoginListener listener) {
        this.url = url;
        this.listener = listener;
    }
    
    public void doReLogin() {
        SharePrefUtil.saveBoolean(FrameBaseApplication.getInstance(), "loginstate",false);
        //当前用户登录信息
        String name = SharePrefUtil.getString(FrameBaseApplication.getInstance(),"login_name", "");
        String pwd = SharePrefUtil.getString(FrameBaseApplication.getInstance(),"login_pwd", "");
        String webId = SharePrefUtil.getString(FrameBaseApplication.getInstance(),
                CommonData.Key_webId, "");
        if(url==null){
            listener.onFailLogin("url为空");
        }else if(url.contains(Constansss.HOST_FIRST)||url.contains(Constansss.HOST_QINZI)){
            //走亲子通 登录
            YBT_QinziTokenRequestBase request=new YBT_QinziTokenRequestBase(FrameBaseApplication.getInstance(),TOKEN_REQUESTID);
            request.setIcallback(this);
            request.sendRequest("post",false);
        }else {
            // For example, a URL containing xxt.cn uses the multi-step AllLogin, and any other URL
            // uses AllLoginNew.
            if(url!=null&&url.contains("xxt.cn")){
                AllLogin al = new AllLogin(FrameBaseApplication.getInstance(), name, pwd,webId, this);
                al.start();
            }else {
                AllLoginNew allLoginNew=new AllLoginNew(FrameBaseApplication.getInstance(),name,pwd,webId,this);
                allLoginNew.start();
            }
        }
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        Log.i("chopin",result.content);
        if(result.getCallid()==TOKEN_REQUESTID) {//亲子token返回
            YBT_QinziTokenResult info = (YBT_QinziTokenResult) result;
            // The token reply's resultCode is compared as the string "1", while the submit reply
            // below compares an int.
            if("1".equals(info.datas.resultCode)){
                // With HOST_FIRST the token itself goes to the listener; with HOST_QINZI it is
                // submitted first and the listener later gets null on success.
                if(url.contains(Constansss.HOST_FIRST)) {//直接修改
                    listener.onSuccessLogin(info.datas.userToken);
                    SharePrefUtil.saveBoolean(FrameBaseApplication.getInstance(), "loginstate",true);
                }else if(url.contains(Constansss.HOST_QINZI)){//token提交
                    QZ_SubmitTokenRequest request=new QZ_SubmitTokenRequest(FrameBaseApplication.getInstance(),TOKEN_QZ_SUBMIT_TOKEN,info.datas.userToken);
                    request.setIcallback(this);
                    request.sendRequest("post",false);
                }
            }else{
                listener.onFailLogin(result.content);
            }
        }else if(result.getCallid()==TOKEN_QZ_SUBMIT_TOKEN) {//提交token结果
            QZ_SubmitTokenResult info = (QZ_SubmitTokenResult) result;
            if(info.datas.resultCode==1){
                listener.onSuccessLogin(null);
                SharePrefUtil.saveBoolean(FrameBaseApplication.getInstance(), "loginstate",true);
            }else{
                listener.onFailLogin(result.content);
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        // A failed token or submit request is reported with the response content as a plain
        // failure.
        listener.onFailLogin(result.content);
    }

    @Override
    public void onStartResult(int callid, Object tag) {

    }

    @Override
    public void onStopResult(int callid, Object tag) {

    }

    @Override
    public void onStartLogin() {
        Log.d("ybt", "session过期，重登录开始");
    }

    @Override
    public void onSuccessLogin(YBT_LoginResult result) {
        Log.d("ybt", "session过期，重登录完成"+result.content);
        // Success is forwarded only when resultCode is 1 and _rc is "success"; otherwise nothing
        // reaches the listener.
        if(result.msgbody.resultCode==1){
            if("success".equals(result.msgbody._rc)){
                listener.onSuccessLogin(null);
                SharePrefUtil.saveBoolean(FrameBaseApplication.getInstance(), "loginstate",true);
            }
        }
    }

    @Override
    public void onAppSuccessLogin(YBT_AppLoginResponse result) {
        // The same rule applies to the app login reply, read from datas instead of msgbody.
        if(result.datas.resultCode==1){
            if("success".equals(result.datas._rc)){
                listener.onSuccessLogin(null);
                SharePrefUtil.saveBoolean(FrameBaseApplication.getInstance(), "loginstate",true);
            }
        }
    }

    @Override
    public void onErrorLogin(HttpFailResult failResult) {
        Log.d("ybt", "session过期，重登录失败"+failResult.getError());
        SharePrefUtil.saveBoolean(FrameBaseApplication.getInstance(), "loginstate",false);
        // Code 10001 comes from the missing-key, login-code and YBT-result paths in AllLogin and
        // the app-login result in AllLoginNew, and those go to onErrorLogin; any other code, such
        // as the 10002 from AllLoginNew, goes to onFailLogin.
        if(failResult.statusCode==10001){
           listener.onErrorLogin(failResult.content);
        }else{
           listener.onFailLogin(failResult.content);
        }
    }

}
