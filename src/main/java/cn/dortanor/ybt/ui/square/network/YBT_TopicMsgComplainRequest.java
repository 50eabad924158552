/*
 * Builds the request that reports a topic message. Callers set the message id, optional reply id,
 * type and explanation through the setters. The framework then takes the URL from geturlByMethod
 * and the form fields from addParams. Because the object installs itself as resultMacker, replies
 * come back here to become a YBT_TopicMsgComplainResponse or an HttpFailResult.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 话题消息举报接口，type 默认为 6
 */

public class YBT_TopicMsgComplainRequest extends HttpRequest implements ResultFactory {
    /**
     * Sent as a decimal string and stays 6 unless setType is called before the request is sent.
     */
    private int type = 6;
    private String msgId;
    private String replyId; //消息的replyId 可能为空
    private String content;

    public YBT_TopicMsgComplainRequest(int callid) {
        super(callid, null, "utf-8");
        // Registering itself as the result factory is what routes replies to createSuccessResult
        // or createFailResult below.
        resultMacker = this;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_SQUARE_TOPIC_COMPLAIN);
    }

    @Override
    public void addParams() {
        params.add("msgId", msgId);    // 消息的id
        params.add("type", "" + type);    // 举报消息的类型
        params.add("content", content);    //举报的内容说明
        // replyId is the only optional field and is left out entirely when null, whereas a null
        // msgId or content is still handed to params.add.
        if (replyId != null) {
            params.add("replyId", replyId);// 话题下面消息的replayId
        }
    }


    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int arg2, Headers headers, String json) {
        return new YBT_TopicMsgComplainResponse(callid, tag, arg2, json);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int arg2, Headers headers, Throwable arg4, String arg5) {
        // The fail result keeps the text passed as arg5 and also gets the headers and the thrown
        // error copied onto it.
        HttpFailResult result = new HttpFailResult(callid, tag, arg2, arg5);
        result.headers = headers;
        result.error = arg4;
        return result;
    }


}
