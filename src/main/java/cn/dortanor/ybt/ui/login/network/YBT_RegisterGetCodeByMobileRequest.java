/*
 * Builds the request that asks for a registration SMS code for a mobile number, sent to
 * Constansss.API_REGISTRE_GETCODEBYMOBILE. The parameters are the mobile, the current time in
 * milliseconds, and a code from SignUtil.encode over the mobile and that time. Success yields a
 * YBT_RegisterGetCodeByMobileResponse and failure yields an HttpFailResult.
 */
package cn.dortanor.ybt.ui.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.commonlib.util.SignUtil;

import okhttp3.Headers;

public class YBT_RegisterGetCodeByMobileRequest extends HttpRequest implements ResultFactory{


    private String mobile;
    public YBT_RegisterGetCodeByMobileRequest(int flag,String mobile) {
        super(flag, null, "utf-8");
        this.resultMacker = this;
        this.mobile = mobile;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_REGISTRE_GETCODEBYMOBILE);
    }

    @Override
    public void addParams() {
        // Captured once so the timestamp parameter and the signed string match exactly.
        long timestamp = System.currentTimeMillis();

        params.add("mobile",mobile);
        params.add("timestamp", timestamp);
        // The signature covers the mobile and the decimal timestamp, so both values must stay the
        // same between here and sending.
        params.add("code", SignUtil.encode(mobile, String.valueOf(timestamp)));
    }

    @Override
    public HttpResultBase createSuccessResult(int requestId, Object tag,int statusCode,
                                              Headers headers,
                                              String json) {
        return new YBT_RegisterGetCodeByMobileResponse(requestId, tag, statusCode, json);
    }

    @Override
    public HttpResultBase createFailResult(int requestId, Object tag, int statusCode,Headers headers,Throwable error,String json) {
        HttpFailResult result = new HttpFailResult(requestId, tag, statusCode,json);
        result.headers = headers;
        result.error = error;
        return result;
    }
}
