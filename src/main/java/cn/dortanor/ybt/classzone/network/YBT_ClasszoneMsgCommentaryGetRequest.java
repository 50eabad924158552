/*
 * Builds a request for one reply by id, configured after construction. The constructor only
 * registers the object as its result factory, so setReplyId must be called before the parameters
 * are built, or the int default 0 is sent. On success the body goes to
 * YBT_ClasszoneMsgCommentaryGetResponse with no extra client values; failures become an
 * HttpFailResult.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClasszoneMsgCommentaryGetRequest extends HttpRequest implements ResultFactory {

    private int replyId;

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public YBT_ClasszoneMsgCommentaryGetRequest(int callid) {
        super(callid, null, "utf-8");

        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_MSG_REPLY_GET);
    }

    @Override
    public void addParams() {
        // Example: after setReplyId(7) the form data holds replyId=7.
        params.add("replyId", "" + replyId);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int status, Headers headers, String obj) {
        return new YBT_ClasszoneMsgCommentaryGetResponse(callid, tag, status, obj);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int status, Headers headers, Throwable e, String responsestring) {
        HttpFailResult httpFailResult = new HttpFailResult(callid, tag, status, responsestring);
        httpFailResult.headers = headers;
        httpFailResult.error = e;
        return httpFailResult;
    }
}
