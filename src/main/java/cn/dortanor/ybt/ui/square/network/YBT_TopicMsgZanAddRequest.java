/*
 * Builds the request that likes a topic reply. msgId is its only parameter, and geturlByMethod
 * points at the like-add endpoint. The request acts as its own result factory, producing
 * YBT_TopicMsgZanAddResponse on success or HttpFailResult on failure.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 话题回复点赞接口
 */

public class YBT_TopicMsgZanAddRequest extends HttpRequest implements ResultFactory {
    private String msgId;


    public YBT_TopicMsgZanAddRequest(int callid) {
        super(callid, null, "utf-8");
        resultMacker = this;
    }

    public void setMsgId(String msgId){
        this.msgId = msgId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_SQUARE_TOPICMSG_ZAN_ADD);
    }

    @Override
    public void addParams() {
        // msgId is added even when no setter was called, so an unset id reaches params.add as
        // null.
        params.add("msgId", msgId);    // 消息id
    }


    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int arg2, Headers headers, String json) {
        return new YBT_TopicMsgZanAddResponse(callid, tag, arg2, json);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int arg2, Headers headers, Throwable arg4, String arg5) {
        // The failure keeps the arg5 text and also gets the headers and error copied onto it.
        HttpFailResult result = new HttpFailResult(callid, tag, arg2, arg5);
        result.headers = headers;
        result.error = arg4;
        return result;
    }
}
