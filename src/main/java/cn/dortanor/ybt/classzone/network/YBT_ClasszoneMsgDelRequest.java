/*
 * Posts one msgId to the endpoint named by Constansss.METHOD_CLASSZONE_MSG_DEL, with the same
 * shape as the like request but a different endpoint and response type. setMsgId must run before
 * addParams reads the private field. Success yields YBT_ClasszoneMsgDelResponse and failure an
 * HttpFailResult.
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
 * 删除班级空间留言
 */
public class YBT_ClasszoneMsgDelRequest extends HttpRequest implements ResultFactory {

    private int msgId;

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public YBT_ClasszoneMsgDelRequest(Context context, int ctrlId) {
        super(context, ctrlId, null, "utf-8");
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_MSG_DEL);
    }

    @Override
    public void addParams() {
        params.add("msgId", "" + msgId);
    }

    @Override
    public HttpResultBase createSuccessResult(int ctrlId, Object param, int statusCode, Headers headers, String jsonString) {
        return new YBT_ClasszoneMsgDelResponse(ctrlId, param, statusCode, jsonString);
    }

    @Override
    public HttpResultBase createFailResult(int ctrlId, Object param, int statusCode, Headers headers, Throwable error, String errorString) {
        // The fail result keeps the error text passed to its constructor and also receives the
        // headers and Throwable. The success path does not keep the headers.
        HttpFailResult httpFailResult = new HttpFailResult(ctrlId, param, statusCode, errorString);
        httpFailResult.headers = headers;
        httpFailResult.error = error;
        return httpFailResult;
    }
}
