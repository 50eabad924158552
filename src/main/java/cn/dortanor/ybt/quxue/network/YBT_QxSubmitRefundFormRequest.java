/*
 * Builds the refund-application request: the constructor keeps the order's id and number, the
 * selected code ids, and the chosen reason id and text; geturlByMethod selects the refund
 * endpoint, addParams sends all five under their field names, and a successful reply is parsed
 * into a YBT_QxSubmitRefundFormResult holding the new refund's id, number and creation date.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 提交退款申请
 */
public class YBT_QxSubmitRefundFormRequest extends HttpRequest implements ResultFactory {
    private String orderSN;
    private String orderId;
    private String codeIds;
    private String reasonId;
    private String reason;

    /**
     * The constructor takes orderId before orderSN, the reverse of the field order; all arguments
     * are Strings, so a swap still compiles.
     */
    public YBT_QxSubmitRefundFormRequest(int callid, String orderId, String orderSN, String codeIds, String reasonId, String reason) {
        super(callid, null, "utf-8");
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
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
        return new YBT_QxSubmitRefundFormResult(callid, tag, statusCode, content);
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
        params.put("orderId", orderId);
        // codeIds is a single String and is sent exactly as given.
        params.put("codeIds", codeIds);
        params.put("reasonId", reasonId);
        params.put("reason", reason);
    }
}
