/*
 * Builds a request that fetches a single reply by replyId from the same reply-get endpoint as
 * YBT_ClasszoneMsgCommentaryGetRequest, but also holds a position and a tempId. Those two are
 * never sent. On success they go to YBT_ClasszoneMsgCommentaryGetNewResponse, which stores tempId
 * in the reply as its localId; failures become an HttpFailResult.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClasszoneMsgCommentaryGetNewRequest extends HttpRequest implements ResultFactory {

    private int replyId;
    private int position;
    /**
     * Client-side id copied into the fetched reply's localId by the response; not part of the
     * query.
     */
    private long tempId;

    public YBT_ClasszoneMsgCommentaryGetNewRequest(int callid, int replyId, int position, long tempId) {
        super(callid, null, "utf-8");

        resultMacker = this;

        this.replyId = replyId;
        this.position = position;
        this.tempId = tempId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_MSG_REPLY_GET);
    }

    @Override
    public void addParams() {
        params.add("replyId", "" + replyId);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int status, Headers headers, String obj) {
        // position and tempId travel only through this call, so a result built elsewhere would
        // lack them.
        return new YBT_ClasszoneMsgCommentaryGetNewResponse(callid, tag, status, obj, position, tempId);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int status, Headers headers, Throwable e, String responsestring) {
        HttpFailResult httpFailResult = new HttpFailResult(callid, tag, status, responsestring);
        httpFailResult.headers = headers;
        httpFailResult.error = e;
        return httpFailResult;
    }

}
