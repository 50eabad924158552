/*
 * Builds the request that fetches one order's details by order id: geturlByMethod selects the
 * order-detail endpoint, addParams sends the id as "orderId", and the factory methods produce a
 * YBT_QxOrderDetailResult on success or an HttpFailResult carrying headers and error on failure.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QxOrderDetailRequest extends HttpRequest implements ResultFactory {
    private String orderId;

    public YBT_QxOrderDetailRequest(int callid, String orderId) {
        super(callid, null, "utf-8");
        // Registers this instance as its own result factory through the inherited resultMacker
        // field.
        resultMacker = this;
        this.orderId = orderId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_ORDERDETAIL_GET);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
        return new YBT_QxOrderDetailResult(callid, tag, statusCode, content);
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
        params.put("orderId", orderId);
    }
}
