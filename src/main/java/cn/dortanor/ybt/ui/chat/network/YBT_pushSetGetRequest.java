/*
 * Requests METHOD_PUSHSETGET with no parameters and serves as its own ResultFactory. Success
 * bodies become YBT_pushSetGetResponse, whose data holds a list of push settings. Failures become
 * an HttpFailResult with the status, body, headers and throwable attached.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_pushSetGetRequest extends HttpRequest implements ResultFactory{
    public YBT_pushSetGetRequest(int requestId) {
        super(requestId, null, "utf-8");
        // This instance handles both result cases, so no separate factory class exists for this
        // call.
        resultMacker = this;
    }

    /**
     * 指定URL
     */
    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_PUSHSETGET);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestId, Object tag, int statusCode, Headers headers, String body) {
        return new YBT_pushSetGetResponse(requestId,tag,statusCode,body);
    }

    @Override
    public HttpResultBase createFailResult(int requestId, Object tag, int statusCode, Headers headers, Throwable throwable, String body) {
        HttpFailResult httpFailResult = new HttpFailResult(requestId, tag, statusCode, body);
        httpFailResult.headers = headers;
        httpFailResult.error = throwable;
        return httpFailResult;
    }

    /**
     * Left empty: this request adds no parameters of its own.
     */
    @Override
    public void addParams() {

    }
}
