/*
 * Describes the refund submission call. It targets METHOD_QX_ORDER_REFUND and sends the order id
 * and serial number, the code ids, a reason id and a free-text reason. The reply becomes a
 * YBT_QxSubmitRefundFormResult, or an HttpFailResult on failure.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QxSubmitRefundFormRequest extends HttpRequest implements ResultFactory {

    private String orderSN;
    private String orderId;
    /**
     * Sent as a single string exactly as given; this class does no joining or splitting.
     */
    private String codeIds;
    private String reasonId;
    private String reason;

    /**
     * Takes orderId before orderSN, the reverse of the field order, so callers passing positional
     * arguments must keep this order.
     */
    public YBT_QxSubmitRefundFormRequest(int sequence, String orderId,String orderSN,String codeIds,String reasonId,String reason) {
        super(sequence, null, "utf-8");
        resultMacker = this;
        this.orderSN = orderSN;
        this.orderId = orderId;
        this.codeIds = codeIds;
        this.reasonId = reasonId;
        this.reason = reason;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_ORDER_REFUND);
    }


    @Override
    public HttpResultBase createSuccessResult(int sequence, Object tag, int statusCode, Headers headers, String resultString) {
        return new YBT_QxSubmitRefundFormResult(sequence, tag, statusCode, resultString);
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
        // All five values are put on every call, whatever their content.
        params.put("orderSN", orderSN);
        params.put("orderId", orderId);
        params.put("codeIds", codeIds);
        params.put("reasonId", reasonId);
        params.put("reason", reason);
    }
}
