/*
 * Tells the HTTP framework how to wrap a finished call. A success body becomes a YBT_QuitQunResult
 * parsed from JSON. A failure becomes an HttpFailResult that keeps the status code, body, headers
 * and throwable.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_QuitQunResultFactory implements ResultFactory {
    @Override
    public HttpResultBase createSuccessResult(int requestId, Object tag, int statusCode, Headers headers,
                                String body) {
        // Headers are not passed on for a success; only the id, tag, status and body reach the
        // result.
        return new YBT_QuitQunResult(requestId, tag, statusCode, body);
    }

    @Override
    public HttpResultBase createFailResult(int requestId, Object tag, int statusCode, Headers headers,
                                    Throwable throwable, String body) {
        HttpFailResult httpFailResult = new HttpFailResult(requestId, tag, statusCode, body);
        httpFailResult.headers = headers;
        httpFailResult.error = throwable;
        return httpFailResult;
    }
}
