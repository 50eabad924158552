/*
 * Converts raw create-group responses into results. A success body becomes YBT_CreateQunResult,
 * while a failure becomes an HttpFailResult carrying the headers and error.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_CreateQunResultFactory implements ResultFactory {
    @Override
    public HttpResultBase createSuccessResult(int requestId, Object tag, int statusCode,
                                          Headers headers, String bodyString) {
        // The response headers are not kept on a successful result.
        YBT_CreateQunResult result = new YBT_CreateQunResult(requestId, tag, statusCode,
                bodyString);
        return result;
    }

    @Override
    public HttpResultBase createFailResult(int requestId, Object tag, int statusCode,
                                       Headers headers, Throwable error, String bodyString) {
        // The failure body is stored as text and is not parsed.
        HttpFailResult result = new HttpFailResult(requestId, tag, statusCode, bodyString);
        result.headers = headers;
        result.error = error;
        return result;
    }
}
