/*
 * Builds the confirm-purchase request for an order: the constructor keeps the order number and the
 * chosen payment type, geturlByMethod selects the order pay endpoint, addParams sends both values,
 * and a successful reply becomes a YBT_QxConfirmBuyResult whose data can carry Alipay or WeChat
 * Pay details.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QxConfirmBuyRequest extends HttpRequest implements ResultFactory {
    private String orderSN;
    /**
     * Sent as the "payType" parameter; the constructor always overwrites the initial 1 with its
     * argument.
     */
    private int payType = 1;

    public YBT_QxConfirmBuyRequest(int callid, String orderSN, int payType) {
        super(callid, null, "utf-8");
        resultMacker = this;
        this.orderSN = orderSN;
        this.payType = payType;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_ORDER_DETAIL_PAY);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
        return new YBT_QxConfirmBuyResult(callid, tag, statusCode, content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
        HttpFailResult result = new HttpFailResult(callid, tag, statusCode, content);
        result.headers = headers;
        result.error = error;

        return result;
    }

    @Override
    public void addParams() {
        params.put("orderSN", orderSN);
        params.put("payType", payType);
    }
}
