/*
 * Builds the second portal login request, posting the account and a password digest derived from
 * the key that pre-login returned. The pre-login result supplies the key, the crypt type and the
 * session cookie, so its msgcontent must be parsed before this request builds its parameters.
 * Results are made by XXT_LoginResultFactory.
 */
package cn.evrovik.relogin.network;

import android.content.Context;

import cn.evrovik.framework.util.Base64;
import cn.evrovik.framework.util.SHA1JSCompatible;
import cn.evrovik.framework.util.SysUtils;
import cn.evrovik.relogin.Constansss;
import cn.evrovik.relogin.request.BaseHttpRequest;

import java.net.URLEncoder;

public class XXT_LoginRequestBase extends BaseHttpRequest {

    public XXT_PreLoginResult preResult;
    public String name;
    public String pwd;

    public void geturlByMethod() {
        setUrl(Constansss.API_XXT_LOGIN);
    }

    public XXT_LoginRequestBase(Context ctx, int callid, String name, String pwd,XXT_PreLoginResult preResult) {
        super(ctx, callid, null,"UTF-8");
        resultMacker = new XXT_LoginResultFactory();
        this.name = name;
        this.pwd = pwd;
        this.preResult=preResult;
    }

    @Override
    public void addParams() {
        // For crypt type "A", or a null type, the password is SHA1JSCompatible.encrypt of
        // encrypt(pwd) followed by the key. Any other type uses Base64.encode of encode(pwd)
        // followed by the key. A null key counts as empty, so with key "k1" and type "B" the
        // digest is Base64 of Base64(pwd)+"k1".
        String password = "";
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
        params.put("clientVersion", SysUtils.getVersionName(ctx));
        // The name is URL-encoded before Base64 encoding, the same way as in the pre-login
        // request.
        params.put("username", Base64.encode(URLEncoder.encode(name)));
        params.put("password", password);
        params.put("accountType", "0");
        params.put("key", key);
        params.put("cryptType", preResult.msgcontent.cryptType);
        params.put("callbackFn", "getResult");
        params.put("charset", "UTF-8");
    }

    @Override
    public void addHeaders() {
        headers.put("Referer","http://contact.schoolapp.example/");
        // Reuses the JSESSIONID that XXT_PreLoginResultFactory read from the pre-login Set-Cookie
        // header, so both steps go out under one session.
        headers.put("Cookie", "JSESSIONID=" + preResult.getJSESSIONID());
    }
}
