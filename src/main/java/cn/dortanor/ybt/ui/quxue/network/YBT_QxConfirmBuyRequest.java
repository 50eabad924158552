/*
 * Describes the payment validation call for an order. It targets ORDER_PAY_VALIDATE and sends the
 * order serial number and a pay type. The reply becomes a YBT_QxConfirmBuyResult, or an
 * HttpFailResult on failure.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QxConfirmBuyRequest extends HttpRequest implements ResultFactory {

    private String orderSN;
    /**
     * The initializer of 1 is always overwritten by the constructor, so the value the caller
     * passes is the one that is sent.
     */
    private int payType = 1;

    public YBT_QxConfirmBuyRequest(int sequence, String orderSN, int payType) {
        super(sequence, null, "utf-8");
        resultMacker = this;
        this.orderSN = orderSN;
        this.payType = payType;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.ORDER_PAY_VALIDATE);
    }


    @Override
    public HttpResultBase createSuccessResult(int sequence, Object tag, int statusCode, Headers headers, String resultString) {
        return new YBT_QxConfirmBuyResult(sequence, tag, statusCode, resultString);
    }

    @Override
    public HttpResultBase createFailResult(int sequence, Object tag, int statusCode, Headers headers, Throwable throwable, String resultString) {
        HttpFailResult httpFailResult = new HttpFailResult(sequence, tag, statusCode, resultString);
        httpFailResult.headers = headers;
        httpFailResult.error = throwable;
        return httpFailResult;
    }

    @Override
    public void addParams() {
        // The key here is the lowercase ordersn, unlike the orderSN key used by the cancel and
        // refund requests.
        params.put("ordersn", orderSN);
        params.put("payType", payType);
    }
}
