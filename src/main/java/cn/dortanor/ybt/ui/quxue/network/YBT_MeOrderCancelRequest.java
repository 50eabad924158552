/*
 * Sends a cancel call for one order. The order number is fixed when the request is constructed,
 * and addParams sends it as ordersn to the ORDER_ALL_CANCLE endpoint. The reply is wrapped in
 * YBT_QxCancelOrderResult on success or in an HttpFailResult on failure.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/** 类说明：取消订单 */
public class YBT_MeOrderCancelRequest extends HttpRequest implements ResultFactory{

    /**
     * This field is set only by the constructor, so each instance targets exactly one order.
     */
    private String ordersn;

    public YBT_MeOrderCancelRequest(int id,String ordersn) {
        super(id, null,"utf-8");
        this.resultMacker = this;
        this.ordersn = ordersn;

    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.ORDER_ALL_CANCLE);
    }

    @Override
    public HttpResultBase createSuccessResult(int request_code, Object obj,
                                              int responseCode, Headers headers, String json_result) {
        // The success result gets the body but not the response headers.
        return new YBT_QxCancelOrderResult(request_code, obj, responseCode, json_result);
    }

    @Override
    public HttpResultBase createFailResult(int request_code, Object obj,
                                           int responseCode, Headers headers, Throwable error, String result) {
        // The failure result carries the headers and the thrown error along with the raw body.
        HttpFailResult res = new HttpFailResult(request_code, obj,
                responseCode, result);
        res.headers = headers;
        res.error = error;
        return res;
    }

    @Override
    public void addParams() {
        // The order number is the only parameter; if it was constructed as null, null is sent.
        params.put("ordersn", ordersn);
    }



}
