/*
 * Posts one replyId to the endpoint named by Constansss.METHOD_CLASSZONE_MSG_REPLY_DEL. setReplyId
 * must be called before addParams reads the field. Success is parsed into
 * YBT_ClasszoneMsgCommentaryDelResponse, and failure becomes an HttpFailResult with the status,
 * headers, error and error text.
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
 * 删除班级空间留言回复
 */
public class YBT_ClasszoneMsgCommentaryDelRequest extends HttpRequest implements ResultFactory {

    private int replyId;

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public YBT_ClasszoneMsgCommentaryDelRequest(Context context, int ctrlId) {
        super(context, ctrlId, null, "utf-8");
        // Sets this object as the inherited resultMacker, the ResultFactory whose two create
        // methods follow.
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_MSG_REPLY_DEL);
    }

    @Override
    public void addParams() {
        // A replyId that was never set is sent as "0".
        params.add("replyId", "" + replyId);
    }

    @Override
    public HttpResultBase createSuccessResult(int ctrlId, Object param, int statusCode, Headers headers, String jsonString) {
        return new YBT_ClasszoneMsgCommentaryDelResponse(ctrlId, param, statusCode, jsonString);
    }

    @Override
    public HttpResultBase createFailResult(int ctrlId, Object param, int statusCode, Headers headers, Throwable error, String errorString) {
        HttpFailResult httpFailResult = new HttpFailResult(ctrlId, param, statusCode, errorString);
        httpFailResult.headers = headers;
        httpFailResult.error = error;
        return httpFailResult;
    }
}
