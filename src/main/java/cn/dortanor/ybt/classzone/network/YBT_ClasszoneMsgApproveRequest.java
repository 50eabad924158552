/*
 * Posts one msgId to the endpoint named by Constansss.METHOD_CLASSZONE_MSG_ZAN_ADD. Through the
 * create methods it yields a YBT_ClasszoneMsgApproveResponse on success, or an HttpFailResult
 * carrying headers and error on failure. The field is private with no getter, so setMsgId must be
 * called before addParams reads it.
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
 * 点赞
 */
public class YBT_ClasszoneMsgApproveRequest extends HttpRequest implements ResultFactory {

    private int msgId;

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public YBT_ClasszoneMsgApproveRequest(Context context,int ctrlId) {
        super(context,ctrlId,null,"utf-8");
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_MSG_ZAN_ADD);
    }

    @Override
    public void addParams() {
        // The int becomes text by string concatenation. If setMsgId was never called, the field
        // stays 0 and "0" is sent.
        params.add("msgId", "" + msgId);
    }

    @Override
    public HttpResultBase createSuccessResult(int ctrlId,Object param,int statusCode,Headers headers,String jsonString) {
        return new YBT_ClasszoneMsgApproveResponse(ctrlId,param,statusCode,jsonString);
    }

    @Override
    public HttpResultBase createFailResult(int ctrlId,Object param,int statusCode,Headers headers,Throwable error,String errorString) {
        HttpFailResult httpFailResult = new HttpFailResult(ctrlId,param,statusCode,errorString);
        httpFailResult.headers = headers;
        httpFailResult.error = error;
        return httpFailResult;
    }
}
