/*
 * Posts a reply to a message by sending msgId, parentId and content as form fields to the endpoint
 * named by Constansss.METHOD_CLASSZONE_MSG_REPLY_ADD. All three fields are private and reach the
 * request only through their setters, which must be called before addParams reads them. Success is
 * parsed into YBT_ClasszoneMsgCommentaryAddResponse. Failure becomes an HttpFailResult holding the
 * status, headers, error and error text.
 */
package cn.dortanor.ybt.classzone.network;

import android.content.Context;

import cn.dortanor.ybt.constans.Constansss;
import cn.evrovik.framework.net.HttpFailResult;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;

import okhttp3.Headers;

/**
 * 回复班级空间留言
 */
public class YBT_ClasszoneMsgCommentaryAddRequest extends HttpRequest implements ResultFactory {

    private int msgId;
    /**
     * Sent as text. An unset value goes out as "0", as with msgId.
     */
    private int parentId;
    private String content;

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public YBT_ClasszoneMsgCommentaryAddRequest(Context context, int ctrlId) {
        super(context, ctrlId, null, "utf-8");
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_MSG_REPLY_ADD);
    }

    @Override
    public void addParams() {
        params.add("msgId", "" + msgId);
        params.add("parentId", "" + parentId);
        // Unlike the ids, content is passed through without the "" + conversion, so an unset
        // content passes null to params.add.
        params.add("content", content);
    }

    @Override
    public HttpResultBase createSuccessResult(int ctrlId, Object param, int statusCode, Headers headers, String jsonString) {
        return new YBT_ClasszoneMsgCommentaryAddResponse(ctrlId, param, statusCode, jsonString);
    }

    @Override
    public HttpResultBase createFailResult(int ctrlId, Object param, int statusCode, Headers headers, Throwable error, String errorString) {
        HttpFailResult httpFailResult = new HttpFailResult(ctrlId, param, statusCode, errorString);
        httpFailResult.headers = headers;
        httpFailResult.error = error;
        return httpFailResult;
    }
}
