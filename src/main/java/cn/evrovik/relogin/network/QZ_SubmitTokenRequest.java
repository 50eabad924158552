/*
 * Submits an access token as a form parameter to the family-service token validation endpoint and
 * builds its own results. The constructor sets resultMacker to this, so a success produces a
 * QZ_SubmitTokenResult that parses the body, and a failure produces an HttpFailResult carrying the
 * headers and error.
 */
package cn.evrovik.relogin.network;

import android.content.Context;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.evrovik.relogin.Constansss;
import cn.evrovik.relogin.request.BaseHttpRequest;

import okhttp3.Headers;

public class QZ_SubmitTokenRequest extends BaseHttpRequest implements ResultFactory {
    private String accessToken;
    public QZ_SubmitTokenRequest(Context ctx, int callid, String accessToken) {
        super(ctx, callid, null, "utf-8");
        // Because the request registers itself here, the two factory methods below decide the
        // result types for this request.
        resultMacker = this;
        this.accessToken = accessToken;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QINZI_SUBMIT_TOKEN);
    }

    @Override
    public void addParams() {
        params.add("access_token",accessToken);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
        return new QZ_SubmitTokenResult(callid, tag, statusCode, content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
        HttpFailResult result = new HttpFailResult(callid, tag, statusCode, content);
        result.headers = headers;
        result.error = error;
        return result;
    }
}
