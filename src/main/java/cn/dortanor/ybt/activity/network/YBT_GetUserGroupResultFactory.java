/*
 * Turns the outcome of a group-list call into a result object. A success is parsed into
 * YBT_GetUserGroupResult, and a failure becomes an HttpFailResult.
 */
package cn.dortanor.ybt.activity.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_GetUserGroupResultFactory  implements ResultFactory {
    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int
            statusCode, Headers headers, String content) {
        return new YBT_GetUserGroupResult(callid, tag,
                statusCode, content);
    }
    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int
            statusCode, Headers headers, Throwable error, String content) {
        // The failure result keeps the headers and Throwable, which the success path drops.
        HttpFailResult result = new HttpFailResult(callid, tag, statusCode, content);
        result.headers = headers;
        result.error = error;
        return result;
    }
}
