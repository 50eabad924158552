/*
 * Stateless factory for basic-info replies: a success body becomes a YBT_GetMyInfoResult with
 * headers dropped, while a failure becomes an HttpFailResult whose headers and error are set as
 * fields after construction.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

public class YBT_GetMyInfoResultFactory implements ResultFactory {
    @Override
    public HttpResultBase createSuccessResult(int callId, Object tag, int statusCode, Headers headers, String body) {
        return new YBT_GetMyInfoResult(callId,tag,statusCode,body);
    }

    @Override
    public HttpResultBase createFailResult(int callId, Object tag, int statusCode, Headers headers, Throwable error, String body) {
        HttpFailResult fail=new HttpFailResult(callId,tag,statusCode,body);
        fail.headers=headers;
        fail.error=error;
        return fail;
    }
}
