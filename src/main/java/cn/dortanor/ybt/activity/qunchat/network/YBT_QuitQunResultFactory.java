/*
 * Result maker installed by YBT_QuitQunRequest. On success it discards the headers and parses the
 * body into YBT_QuitQunResult. On failure it returns an HttpFailResult carrying the status code,
 * body, response headers and the throwable, so the caller can tell transport errors from server
 * replies.
 */
package cn.dortanor.ybt.activity.qunchat.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_QuitQunResultFactory implements ResultFactory {

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode,
                                              Headers headers, String content) {
        return new YBT_QuitQunResult(callid, tag, statusCode, content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers,
                                           Throwable error, String content) {
        // Only id, tag, status and body go through the constructor; headers and error are filled
        // in afterwards.
        HttpFailResult result = new HttpFailResult(callid, tag, statusCode, content);
        result.headers = headers;
        result.error = error;
        return result;
    }

}
