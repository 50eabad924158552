/*
 * Sends pushType and objectId to METHOD_PUSHSETADD and acts as its own result factory, so one
 * object both describes the call and builds its outcome. Success bodies become
 * YBT_pushSetAddResponse. Failures become an HttpFailResult carrying the status, body, headers and
 * throwable.
 */
package cn.dortanor.ybt.ui.chat.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_pushSetAddRequest extends HttpRequest implements ResultFactory{
    private String pushType;
    private String objectId;

    public YBT_pushSetAddRequest(int requestId,String pushType,String objectId) {
        // The second super argument is null here. The address this class sets comes from
        // geturlByMethod.
        super(requestId, null, "utf-8");
        // Registers this instance as the factory, in place of the separate factory classes that
        // other requests in this package create.
        resultMacker = this;
        this.pushType = pushType;
        this.objectId = objectId;
    }

    /**
     * 指定URL
     */
    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_PUSHSETADD);
    }

    @Override
    public void addParams() {
        // Both values are added even when null, since no null check is made.
        params.add("pushType",pushType);
        params.add("objectId",objectId);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestId, Object tag, int statusCode, Headers headers, String body) {
        return new YBT_pushSetAddResponse(requestId,tag,statusCode,body);
    }

    @Override
    public HttpResultBase createFailResult(int requestId, Object tag, int statusCode, Headers headers, Throwable throwable, String body) {
        HttpFailResult httpFailResult = new HttpFailResult(requestId, tag, statusCode, body);
        httpFailResult.headers = headers;
        httpFailResult.error = throwable;
        return httpFailResult;
    }
}
