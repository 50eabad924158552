/*
 * Asks the server to delete one message by msgId and converts the reply. Only msgId is sent.
 * position, given to the constructor, stays local and is passed with msgId into
 * YBT_SquareTopicMsgDeleteResponse on success. A failure becomes an HttpFailResult with headers
 * and error, without position or msgId.
 */
package cn.dortanor.ybt.ui.square.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 校园广场->删除消息
 */
public class YBT_SquareTopicMsgDeleteRequest extends HttpRequest implements ResultFactory {
    private String msgId;
    /**
     * Position handed in by the caller; it is not sent to the server, only copied into the success
     * response.
     */
    private int position;

    public YBT_SquareTopicMsgDeleteRequest(int method,String msgId,int position) {
        super(method, null, "utf-8");
        resultMacker=this;
        this.msgId=msgId;
        this.position=position;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_SQUARE_TOPIC_DELETE);
    }

    @Override
    public void addParams() {
        params.add("msgId",msgId);
    }

    @Override
    public HttpResultBase createSuccessResult(int state, Object tag, int statusCode, Headers headers, String response) {
        return new YBT_SquareTopicMsgDeleteResponse(state,tag,statusCode,response,position,msgId);
    }

    @Override
    public HttpResultBase createFailResult(int state, Object tag, int statusCode, Headers headers, Throwable error, String errorMsg) {
        HttpFailResult result = new HttpFailResult(state, tag, statusCode,errorMsg);
        result.headers = headers;
        result.error = error;
        return result;
    }
}
