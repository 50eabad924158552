/*
 * Posts a single zanId to the endpoint named by Constansss.METHOD_CLASSZONE_MSG_ZAN_DEL, with
 * geturlByMethod and addParams supplying the URL and form field. The constructor makes this object
 * its own ResultFactory, so a reply is parsed into YBT_ClasszoneMsgApproveCancelResponse and a
 * failure becomes an HttpFailResult.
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
 * 取消点赞
 */
public class YBT_ClasszoneMsgApproveCancelRequest extends HttpRequest implements ResultFactory {

    /**
     * Public as well as settable. Whatever it holds when addParams runs is sent, so an id that was
     * never set goes out as "0".
     */
    public int zanId;

    public void setZanId(int zanId) {
        this.zanId = zanId;
    }

    public YBT_ClasszoneMsgApproveCancelRequest(Context context,int ctrlId) {
        super(context,ctrlId,null,"utf-8");
        // Sets this object as the inherited resultMacker, the ResultFactory whose two create
        // methods follow.
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_MSG_ZAN_DEL);
    }

    @Override
    public void addParams() {
        params.add("zanId", "" + zanId);
    }

    @Override
    public HttpResultBase createSuccessResult(int ctrlId,Object param,int statusCode,Headers headers,String jsonString) {
        return new YBT_ClasszoneMsgApproveCancelResponse(ctrlId,param,statusCode,jsonString);
    }

    @Override
    public HttpResultBase createFailResult(int ctrlId,Object param,int statusCode,Headers headers,Throwable error,String errorString) {
        HttpFailResult httpFailResult = new HttpFailResult(ctrlId,param,statusCode,errorString);
        httpFailResult.headers = headers;
        httpFailResult.error = error;
        return httpFailResult;
    }
}
