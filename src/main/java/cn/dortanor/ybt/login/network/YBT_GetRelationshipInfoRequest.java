/*
 * Fetches the list of relationship options with no parameters. It builds a
 * YBT_GetRelationshipInfoResponse from the reply, or an HttpFailResult carrying the headers and
 * exception when the call fails.
 */
package cn.dortanor.ybt.login.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 从服务器获取关系列表
 */
public class YBT_GetRelationshipInfoRequest extends HttpRequest implements ResultFactory {

    public YBT_GetRelationshipInfoRequest(int callid) {
        super(callid, null, "utf-8");
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_REGISTER_GETRELATIONSHIPINFO);
    }

    /**
     * The request has no parameters; only the URL set in geturlByMethod identifies it.
     */
    @Override
    public void addParams() {

    }

    @Override
    public HttpResultBase createSuccessResult(int requestId, Object tag,
            int httpCode, Headers headers, String content) {
        return new YBT_GetRelationshipInfoResponse(requestId, tag, httpCode, content);
    }

    @Override
    public HttpResultBase createFailResult(int requestId, Object tag,
            int httpCode, Headers headers, Throwable exception, String content) {
        // The failure result stores the status, the body, the headers and the exception so the
        // caller can tell what went wrong.
        HttpFailResult result = new HttpFailResult(requestId, tag, httpCode, content);
        result.headers = headers;
        result.error = exception;
        return result;
    }

}
