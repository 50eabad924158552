/*
 * Describes the order cancel call. It targets METHOD_QX_ORDER_CANCEL and sends the order serial
 * number as its one parameter. A successful reply becomes a YBT_QxCancelOrderResult, and a failed
 * one becomes an HttpFailResult that carries the headers and the error.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QxCancelOrderRequest extends HttpRequest implements ResultFactory {

    private String orderSN;

    public YBT_QxCancelOrderRequest(int sequence, String orderSN) {
        super(sequence, null, "utf-8");
        // Assigns itself to the inherited resultMacker, so whatever reads that field gets this
        // class's createSuccessResult and createFailResult.
        resultMacker = this;
        this.orderSN = orderSN;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_ORDER_CANCEL);
    }


    /**
     * The headers are dropped here; only the body is handed on to be parsed.
     */
    @Override
    public HttpResultBase createSuccessResult(int sequence, Object tag, int statusCode, Headers headers, String resultString) {
        return new YBT_QxCancelOrderResult(sequence, tag, statusCode, resultString);
    }

    @Override
    public HttpResultBase createFailResult(int sequence, Object tag, int statusCode, Headers headers, Throwable throwable, String resultString) {
        // Unlike the success path, the fail result keeps the headers and the throwable, so the
        // cause can still be inspected.
        HttpFailResult httpFailResult = new HttpFailResult(sequence, tag, statusCode, resultString);
        httpFailResult.headers = headers;
        httpFailResult.error = throwable;
        return httpFailResult;
    }

    @Override
    public void addParams() {
        params.put("orderSN",orderSN);
    }
}
