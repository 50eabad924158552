/*
 * Builds the app-level login request that follows a pre-login and acts as its own result factory,
 * so a success yields a YBT_AppLoginResponse and a failure an HttpFailResult. It derives the
 * password digest from the pre-login key and crypt type, and adds the server time and crypt fields
 * from that result. It also reads a session cookie from the persistent cookie store and an
 * app-version setting from shared preferences.
 */
package cn.evrovik.relogin.network;

import android.content.Context;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.evrovik.framework.net.okHttp.PersistentCookieStore;
import cn.evrovik.framework.util.Base64;
import cn.evrovik.framework.util.SHA1JSCompatible;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.framework.util.SysUtils;
import cn.evrovik.relogin.Constansss;
import cn.evrovik.relogin.request.BaseHttpRequest;

import java.net.URLEncoder;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.Headers;

public class YBT_AppLoginRequestBase extends BaseHttpRequest implements ResultFactory {

    public XXT_PreLoginResult preResult;
    public String name;
    public String pwd;

    public YBT_AppLoginRequestBase(Context ctx, int callid, String name, String pwd,
                                   XXT_PreLoginResult preResult) {
        super(ctx, callid, null, "utf-8");
        resultMacker = this;
        this.name = name;
        this.pwd = pwd;
        this.preResult = preResult;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_APPLOGIN);
    }

    @Override
    public void addParams() {
        String password = "";
        // Uses the same rule as the portal login: crypt type "A" or null gives the nested encrypt
        // digest, any other type gives the nested Base64 digest, and a null key is treated as
        // empty.
        String key = preResult.msgcontent.key;
        if (key == null) {
            key = "";
        }
        if (preResult.msgcontent.cryptType != null) {
            if (preResult.msgcontent.cryptType.equals("A")) {
                password = SHA1JSCompatible.encrypt(SHA1JSCompatible.encrypt(pwd)
                        + key);
            } else {
                password = Base64.encode(Base64.encode(pwd) + key);
            }
        } else {
            password = SHA1JSCompatible.encrypt(SHA1JSCompatible.encrypt(pwd)
                    + key);
        }
        params.put("entry", "android_ybt");
        params.put("clientVersion", SysUtils.getVersion(ctx));
        params.put("userName", Base64.encode(URLEncoder.encode(name)));
        params.put("password", password);
        params.put("accountType", "0");
        params.put("key", key);
        params.put("cryptType", preResult.msgcontent.cryptType);
        params.put("callbackFn", "getResult");
        params.put("charset", "UTF-8");
        params.put("serverTime", preResult.msgcontent.serverTime);
        // xxtjsid carries the JSESSIONID stored for the login host, or null when no such cookie is
        // saved.
        params.put("xxtjsid", getXXTLoginSession("login.portal.example"));
        // Sends the integer stored under a key built from the installed version code, defaulting
        // to 0. For version code 57 the key is appVersionCode57, and if that key was never set the
        // request sends "0".
        int appVersionCode = SysUtils.getVersion(ctx);
        String configKey = "appVersionCode" + appVersionCode;
        int configVersion = SharePrefUtil.getInt(ctx, configKey, 0);
        params.add("appVersionCode", String.valueOf(configVersion));
    }

    /**
     * 获取登录校验码JSESSIONID
     */
    private String getXXTLoginSession(String domain) {
        // Loads the persisted cookies and returns the first JSESSIONID whose domain equals the
        // given one exactly, so a cookie stored for any other domain does not match.
        String session = null;
        PersistentCookieStore myCookieStore = new PersistentCookieStore(ctx);
        List<Cookie> clist = myCookieStore.getCookies();
        for (Cookie c : clist) {
            if ("JSESSIONID".equals(c.name()) && domain.equals(c.domain())) {
                session = c.value();
                break;
            }
        }

        return session;
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
        return new YBT_AppLoginResponse(callid, tag, statusCode, content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
        HttpFailResult result=new HttpFailResult(callid, tag, statusCode, content);
        result.headers=headers;
        result.error=error;
        return result;
    }
}
