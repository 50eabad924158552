/*
 * Builds the request that deletes one reply by its id, sending only replyId to the reply-delete
 * endpoint. position stays on the client. On success both position and replyId go to
 * YBT_ClasszoneMsgCommentaryDelNewResponse, and a failure yields an HttpFailResult with status,
 * body, headers and error.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClasszoneMsgCommentaryDelNewRequest extends HttpRequest implements ResultFactory {
    private int replyId;
    /**
     * Client-side only; never added to params.
     */
    private int position;

    public YBT_ClasszoneMsgCommentaryDelNewRequest(int callid, int replyId, int position) {
        super(callid, null, "utf-8");

        resultMacker = this;

        this.replyId = replyId;
        this.position = position;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_MSG_REPLY_DEL);
    }

    @Override
    public void addParams() {
        params.add("replyId", "" + replyId);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int status, Headers headers, String obj) {
        // replyId is passed back as well as sent, so the result names the deleted reply without
        // relying on the parsed body for it.
        return new YBT_ClasszoneMsgCommentaryDelNewResponse(callid, tag, status, obj, position, replyId);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int status, Headers headers, Throwable e, String responsestring) {
        HttpFailResult httpFailResult = new HttpFailResult(callid, tag, status, responsestring);
        httpFailResult.headers = headers;
        httpFailResult.error = e;
        return httpFailResult;
    }
}
