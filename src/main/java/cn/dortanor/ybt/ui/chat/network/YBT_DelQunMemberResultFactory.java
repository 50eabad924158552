/*
 * Converts raw remove-member responses into results. A success body becomes
 * YBT_DelQunMemberResult, while a failure becomes an HttpFailResult.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_DelQunMemberResultFactory implements ResultFactory {
    @Override
    public HttpResultBase createSuccessResult(int requestid,Object tag, int statusCode, Headers headers, String bodyString) {
        YBT_DelQunMemberResult result = new YBT_DelQunMemberResult(requestid, tag, statusCode, bodyString);
        return result;
    }

    @Override
    public HttpResultBase createFailResult(int requestid,Object tag, int statusCode, Headers headers, Throwable error, String errorinfo) {
        // The errorinfo text, the headers and the Throwable are copied into the failure result
        // unchanged.
        HttpFailResult result = new HttpFailResult(requestid, tag, statusCode, errorinfo);
        result.headers = headers;
        result.error = error;
        return result;
    }
}
