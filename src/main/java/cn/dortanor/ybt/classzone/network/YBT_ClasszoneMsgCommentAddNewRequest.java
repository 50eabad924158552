/*
 * Builds the form request that adds a reply to a class-zone message and turns the server's answer
 * into a result object. The constructor fixes every value and registers the object as its own
 * result factory. addParams sends only msgId, parentId and content. position and tempId never
 * leave the client; on success they are handed to YBT_ClasszoneMsgCommentAddNewResponse, and a
 * failure becomes a plain HttpFailResult.
 */
package cn.dortanor.ybt.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_ClasszoneMsgCommentAddNewRequest extends HttpRequest implements ResultFactory {

    private int msgId;
    private int parentId;
    private String content;
    /**
     * Not sent to the server; kept only so the success result can carry it back alongside tempId.
     */
    private int position;
    private long tempId;

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public YBT_ClasszoneMsgCommentAddNewRequest(int callid, int msgId, int parentId, String content, int position, long tempId) {
        super(callid, null, "utf-8");

        // Points the inherited resultMacker field at this object, whose two create methods below
        // implement ResultFactory.
        resultMacker = this;

        this.msgId = msgId;
        this.parentId = parentId;
        this.content = content;
        this.position = position;
        this.tempId = tempId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_MSG_REPLY_ADD);
    }

    @Override
    public void addParams() {
        // Ints become decimal text by concatenation, e.g. msgId 42 goes out as "42".
        params.add("msgId", "" + msgId);
        params.add("parentId", "" + parentId);
        params.add("content", content);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int status, Headers headers, String obj) {
        return new YBT_ClasszoneMsgCommentAddNewResponse(callid, tag, status, obj, position, tempId);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int status, Headers headers, Throwable e, String responsestring) {
        // The constructor takes only callid, tag, status and body, so headers and the thrown error
        // are attached afterwards.
        HttpFailResult httpFailResult = new HttpFailResult(callid, tag, status, responsestring);
        httpFailResult.headers = headers;
        httpFailResult.error = e;
        return httpFailResult;
    }
}
