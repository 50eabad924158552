/*
 * Builds the request that fetches one class-zone message by its id. Unlike the int ids of the
 * other requests, msgId is kept as a String and sent unchanged. The success body goes to
 * YBT_ClasszoneMsgDetailResponse, and failures become an HttpFailResult with status, body, headers
 * and error.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClasszoneMsgDetailRequest extends HttpRequest implements ResultFactory {
    private String quanId;
    private String msgId;

    public YBT_ClasszoneMsgDetailRequest(int callid, String msgId) {
        super(callid, null, "utf-8");

        resultMacker = this;

        this.msgId = msgId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_MSG_DETAIL);
    }

    @Override
    public void addParams() {
        // Sent as given with no conversion, so the caller supplies the id text itself, e.g. "42".
        params.add("msgId", msgId);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int status, Headers headers, String obj) {
        return new YBT_ClasszoneMsgDetailResponse(callid, tag, status, obj);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int status, Headers headers, Throwable e, String responsestring) {
        HttpFailResult httpFailResult = new HttpFailResult(callid, tag, status, responsestring);
        httpFailResult.headers = headers;
        httpFailResult.error = e;
        return httpFailResult;
    }

}
