/*
 * Builds the log-in-by-SMS-code request from a mobile number and the code entered, and sends them
 * to Constansss.API_LOGIN_BYCODE. Along with those it sends a fixed entry tag, the app version and
 * the last patch version stored on the device. The request is its own ResultFactory: success
 * yields a YBT_LoginByCodeResponse, and failure yields an HttpFailResult with headers and error
 * attached.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.SystemUtils;

import okhttp3.Headers;

public class YBT_LoginByCodeRequest extends HttpRequest implements ResultFactory{


    private String mobile;
    private String smscode;
    public YBT_LoginByCodeRequest(int flag,String mobile, String code) {
        super(flag, null, "utf-8");
        this.resultMacker = this;
        this.mobile = mobile;
        this.smscode = code;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_LOGIN_BYCODE);
    }

    @Override
    public void addParams() {
        // The mobile and code come straight from the constructor, and neither is checked or
        // trimmed before sending.
        params.add("mobile",mobile);
        params.add("smscode", smscode);
        params.add("entry", "android_ybt");
        // SystemUtils.getVersion returns an int here, the same value read again on the next line
        // to build the preference key.
        params.put("clientVersion", SystemUtils.getVersion(YBTAppliction.getInstance()));
        int appVersionCode = SystemUtils.getVersion(YBTAppliction.getInstance());
        // The key joins the prefix with the version. For example, version 42 reads
        // "appVersionCode42", and if nothing is stored, 0 is read and sent as "0".
        int lastPatchVersionCode = SharePrefUtil.getInt(YBTAppliction.getInstance(), "appVersionCode" + appVersionCode, 0);
        params.add("patchVersion", String.valueOf(lastPatchVersionCode));
    }

    @Override
    public HttpResultBase createSuccessResult(int requestId, Object tag,int statusCode,
                                              Headers headers,
                                              String json) {
        return new YBT_LoginByCodeResponse(requestId, tag, statusCode, json);
    }

    @Override
    public HttpResultBase createFailResult(int requestId, Object tag, int statusCode,Headers headers,Throwable error,String json) {
        HttpFailResult result = new HttpFailResult(requestId, tag, statusCode,json);
        result.headers = headers;
        result.error = error;
        return result;
    }
}
