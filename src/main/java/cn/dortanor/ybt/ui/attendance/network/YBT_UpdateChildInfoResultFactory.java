/*
 * Wraps each finished request in a result object under the framework's ResultFactory contract.
 * Both paths pass the method, tag, status code and raw response string through unchanged.
 */
package cn.dortanor.ybt.ui.attendance.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

/**
 * Separate factory used by YBT_UpdateChildInfoRequest. Success responses become
 * YBT_UpdateChildInfoResult.
 */
public class YBT_UpdateChildInfoResultFactory implements ResultFactory {

    @Override
    public HttpResultBase createSuccessResult(int method, Object tag,
                                              int statusCode, Headers headers,
                                              String responseString) {
        // The body is handed over as the raw string; nothing is parsed here.
        return new YBT_UpdateChildInfoResult(method, tag, statusCode,
                responseString);
    }

    @Override
    public HttpResultBase createFailResult(int method, Object tag,
                                           int statusCode, Headers headers,
                                           Throwable error, String responseString) {
        // Failure results carry the headers and the error. Success results do not.
        HttpFailResult mResult = new HttpFailResult(method, tag, statusCode,
                responseString);
        mResult.headers = headers;
        mResult.error = error;
        return mResult;
    }

}
