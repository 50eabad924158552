/*
 * Builds the user-reminder request for a topic feed. setFeedId and setDirection fill two int
 * fields, and addParams sends both as decimal strings. The object serves as its own result
 * factory, mapping replies to YBT_TopicMsgRemindResponse or HttpFailResult.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 用户提醒接口，请求参数 feedId，direction
 */

public class YBT_TopicMsgRemindRequest extends HttpRequest implements ResultFactory {
    /**
     * Both fields default to 0 and are always sent, so an unset value goes out as "0".
     */
    private int feedId;
    private int direction;

    public YBT_TopicMsgRemindRequest(int callid) {
        super(callid, null, "utf-8");
        resultMacker = this;
    }

    public void setFeedId(int feedId) {
        this.feedId = feedId;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_SQUARE_TOPICMSG_REMIND);
    }

    @Override
    public void addParams() {
        params.add("feedId", String.valueOf(feedId));
        params.add("direction", String.valueOf(direction));
    }


    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int arg2, Headers headers, String json) {
        return new YBT_TopicMsgRemindResponse(callid, tag, arg2, json);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int arg2, Headers headers, Throwable arg4, String arg5) {
        // Besides the text passed as arg5, the fail result carries the response headers and the
        // thrown error.
        HttpFailResult result = new HttpFailResult(callid, tag, arg2, arg5);
        result.headers = headers;
        result.error = arg4;
        return result;
    }
}
