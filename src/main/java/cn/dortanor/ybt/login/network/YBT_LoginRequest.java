/*
 * Builds the app login request from a mobile number and a password, and acts as its own result
 * factory. The constructor stores both values and sets resultMacker to this object. geturlByMethod
 * picks the login URL and addParams encodes both values into form fields. The create methods
 * return either a YBT_AppLoginResponse or an HttpFailResult carrying the headers and error.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.evrovik.framework.util.Base64;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.Md5;

import java.net.URLEncoder;

import okhttp3.Headers;

public class YBT_LoginRequest extends HttpRequest implements ResultFactory {

    public String mobile;
    public String password;

    public YBT_LoginRequest(int callid, String mobile, String password) {
        super(callid, "applogin", "utf-8");
        resultMacker = this;
        this.mobile = mobile;
        this.password = password;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_LOGIN);
    }

    @Override
    public void addParams() {
        // The mobile number is first URL-encoded with the platform default charset and then
        // Base64-encoded. For example, a space becomes a plus sign before the Base64 step.
        params.put("userName", Base64.encode(URLEncoder.encode(mobile)));
        params.put("md5pwd", Md5.getMD5(password));
    }

    @Override
    public void addHeaders() {
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag,
                                              int statusCode, Headers headers, String content) {
        return new YBT_AppLoginResponse(callid, tag, statusCode, content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag,
                                           int statusCode, Headers headers, Throwable error, String content) {
        HttpFailResult result = new HttpFailResult(callid, tag, statusCode,
                content);
        result.headers = headers;
        result.error = error;
        return result;
    }
}
