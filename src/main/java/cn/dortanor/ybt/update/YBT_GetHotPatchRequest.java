/*
 * Builds the hot-patch info request, which posts the platform and the app version code to
 * API_GETPATCHINFO. It acts as its own result factory. A success body becomes a
 * YBT_GetHotPatchResponse, and a failure becomes an HttpFailResult that carries the status, body,
 * headers and error.
 */
package cn.dortanor.ybt.update;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetHotPatchRequest extends HttpRequest implements ResultFactory {

    private String appVersionCode;

    public YBT_GetHotPatchRequest(int callid, String appVersionCode) {
        super(callid, null, "utf-8");
        // Registers this object as the factory, so the base request calls the two create methods
        // below.
        this.resultMacker = YBT_GetHotPatchRequest.this;
        this.appVersionCode = appVersionCode;
    }


    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_GETPATCHINFO);
    }

    @Override
    public void addParams() {
        params.add("appPlatform", "Android");
        params.add("appVersionCode", appVersionCode);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag,
                                              int statusCode, Headers headers, String content) {
        // Headers are dropped here; only the status and body reach the response.
        return new YBT_GetHotPatchResponse(callid, tag,
                statusCode,
                content);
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
