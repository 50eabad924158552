/*
 * Builds the first portal login step, which posts only the encoded account name and fixed entry
 * fields. XXT_PreLoginResultFactory turns the response into an XXT_PreLoginResult holding the key,
 * crypt type and session id for the next step.
 */
package cn.evrovik.relogin.network;

import android.content.Context;

import cn.evrovik.framework.util.Base64;
import cn.evrovik.relogin.Constansss;
import cn.evrovik.relogin.request.BaseHttpRequest;

import java.net.URLEncoder;

import okhttp3.Headers;

public class XXT_PreLoginRequestBase extends BaseHttpRequest {

    public void geturlByMethod() {
        setUrl(Constansss.API_XXT_PRE_LOGIN);
    }

    public String name;
    public String pwd;

    public XXT_PreLoginRequestBase(Context ctx, int callid, String name, String pwd) {
        super(ctx, callid, null, "UTF-8");
        resultMacker = new XXT_PreLoginResultFactory();
        this.name = name;
        this.pwd = pwd;
    }

    @Override
    public void addParams() {
        params.add("username", Base64.encode(URLEncoder.encode(name)));
        params.add("entry", "android_ybt");
        // Account type 3 here differs from the 0 that the later login requests send.
        params.add("accountType", "3");
        params.add("charset","UTF-8");
    }

    /**
     * These callback overrides only delegate to the base class and add no behaviour of their own.
     */
    @Override
    public void onFailResult(int statusCode, Headers headers, Throwable error, String content) {
        super.onFailResult(statusCode, headers, error, content);
    }

    @Override
    public void onSuccessResult(int statusCode, Headers headers, String content) {
        super.onSuccessResult(statusCode, headers, content);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onFinish() {
        super.onFinish();
    }
}
