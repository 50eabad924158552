/*
 * Builds the request that fetches the list of refund reasons: the constructor takes only the call
 * id, geturlByMethod selects the refund-reason endpoint, and replies become a
 * YBT_QxRefundReasonInfoResult or an HttpFailResult.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QxRefundReasonInfoRequest extends HttpRequest implements ResultFactory {
    public YBT_QxRefundReasonInfoRequest(int callid) {
        super(callid, null, "utf-8");
        // Registers this instance as the result factory through the inherited resultMacker field.
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_ORDER_REFUND_REASON);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
        return new YBT_QxRefundReasonInfoResult(callid, tag, statusCode, content);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object tag, int statusCode, Headers headers, Throwable error, String content) {
        HttpFailResult result = new HttpFailResult(callid, tag, statusCode, content);
        result.headers = headers;
        result.error = error;

        return result;
    }

    /**
     * Empty, so this request adds no parameters of its own.
     */
    @Override
    public void addParams() {
    }
}
