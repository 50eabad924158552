/*
 * Builds the request that sends an encouragement for a class-circle message. The caller sets the
 * user id, the message id and the text through setters before the request is sent. addParams
 * copies these three values into the parameters unchanged. The reply becomes a
 * YBT_CzEncourageResponse, and a failure becomes an HttpFailResult.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 班级圈鼓励
 */

public class YBT_CzEncourageRequest extends HttpRequest implements
        ResultFactory {

    /**
     * All three fields start as null, and nothing here checks that the setters were called.
     */
    private String user_id;
    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    private String msgId;
    private String content;

    public YBT_CzEncourageRequest(int reqId) {
        super(reqId, null, "utf-8");
        // Stores this object, which implements ResultFactory, in the inherited resultMacker field.
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_ENCOURAGE);
    }

    @Override
    public void addParams() {
        // The keys match the field names exactly, including the underscore in user_id, while msgId
        // uses camel case.
        params.add("user_id", this.user_id);
        params.add("msgId", this.msgId);
        params.add("content", this.content);
    }

    @Override
    public HttpResultBase createSuccessResult(int reqId, Object tag,
                                              int statusCode, Headers headers, String jsonString) {
        return new YBT_CzEncourageResponse(reqId, tag, statusCode, jsonString);
    }

    @Override
    public HttpResultBase createFailResult(int reqId, Object tag,
                                           int statusCode, Headers headers, Throwable throwable,
                                           String bodyString) {
        HttpFailResult httpFailResult = new HttpFailResult(reqId, tag, statusCode,
                bodyString);
        httpFailResult.headers = headers;
        httpFailResult.error = throwable;
        return httpFailResult;
    }

}
