/*
 * Requests the version-update prompt. The URL is set to the prompt endpoint and no parameters are
 * added. The request is its own result factory, wrapping success bodies in
 * YBT_GetTCHVersionPromoteResponse and failures in an HttpFailResult.
 */
package cn.dortanor.ybt.ui.setting.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

//获取版本更新提示的java网络访问
public class YBT_GetTCHVersionPromoteRequest extends HttpRequest implements ResultFactory {
    public YBT_GetTCHVersionPromoteRequest(int requestId) {
        super(requestId, null, "utf-8");
        // The base class now holds this object as its result factory, so the two create methods
        // below build this request's results.
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_GETPROMPT);  //获取版本更新提示
    }

    /**
     * Empty and without a super call, so no parameters are added here.
     */
    @Override
    public void addParams() {
    }

    @Override
    public HttpResultBase createSuccessResult(int requestId,
                                              Object realRequestTarget, int httpCode, Headers headers,
                                              String contentString) {
        return new YBT_GetTCHVersionPromoteResponse(requestId, realRequestTarget,
                httpCode, contentString);
    }

    @Override
    public HttpResultBase createFailResult(int requestId,
                                           Object realRequestTarget, int httpCode, Headers headers,
                                           Throwable error, String contentString) {
        HttpFailResult result = new HttpFailResult(requestId,
                realRequestTarget, httpCode, contentString);
        // Headers and error are copied onto the fail result so the cause of a failure can be
        // inspected.
        result.headers = headers;
        result.error = error;
        return result;
    }

}
