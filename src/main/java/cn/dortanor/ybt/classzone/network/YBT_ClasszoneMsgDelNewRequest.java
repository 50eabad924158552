/*
 * Builds the request that deletes a whole class-zone message by msgId. Only msgId is sent.
 * position stays on the client and is handed to YBT_ClasszoneMsgDelNewResponse on success, so the
 * caller gets it back with the answer. Failures become an HttpFailResult with status, body,
 * headers and error.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClasszoneMsgDelNewRequest extends HttpRequest implements ResultFactory {
    private int msgId;
    /**
     * Client-side only; never added to params.
     */
    private int position;

    public YBT_ClasszoneMsgDelNewRequest(int callid, int msgId, int position) {
        super(callid, null, "utf-8");

        resultMacker = this;
        this.msgId = msgId;
        this.position = position;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_MSG_DEL);
    }

    @Override
    public void addParams() {
        params.add("msgId", "" + msgId);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int status, Headers headers, String obj) {
        // Passing position here is the only way it reaches the result.
        return new YBT_ClasszoneMsgDelNewResponse(callid, tag, status, obj, position);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int status, Headers headers, Throwable e, String responsestring) {
        HttpFailResult httpFailResult = new HttpFailResult(callid, tag, status, responsestring);
        httpFailResult.headers = headers;
        httpFailResult.error = e;
        return httpFailResult;
    }
}
