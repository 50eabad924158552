/*
 * Builds the request that cancels an order identified by its order number: the constructor keeps
 * orderSN, geturlByMethod selects the order-cancel endpoint, addParams sends it as "orderSN", and
 * the factory methods wrap a success body in YBT_QxCancelOrderResult and a failure in an
 * HttpFailResult.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 取消订单
 */
public class YBT_QxCancelOrderRequest extends HttpRequest implements ResultFactory {
    private String orderSN;

    public YBT_QxCancelOrderRequest(int callid, String orderSN) {
        super(callid, null, "utf-8");
        resultMacker = this;
        this.orderSN = orderSN;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_ORDER_CANCEL);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
        return new YBT_QxCancelOrderResult(callid, tag, statusCode, content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
        // Keeps the status code, body, headers and thrown error together, so the failure can be
        // inspected from one object.
        HttpFailResult result = new HttpFailResult(callid, tag, statusCode, content);
        result.headers = headers;
        result.error = error;

        return result;
    }

    @Override
    public void addParams() {
        params.put("orderSN", orderSN);
    }
}
