/*
 * Builds the request for the refund progress of one code: the constructor keeps codeId,
 * geturlByMethod selects the refund-progress endpoint, addParams sends it as "codeId", and replies
 * become a YBT_QxOrderRefundProgressResult or an HttpFailResult.
 */
package cn.dortanor.ybt.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QxOrderRefundProgressRequest extends HttpRequest implements ResultFactory {
    /**
     * Identifies the item whose refund is queried; it is passed through unchanged as the only
     * parameter.
     */
    private String codeId;

    public YBT_QxOrderRefundProgressRequest(int callid, String codeId) {
        super(callid, null, "utf-8");
        resultMacker = this;
        this.codeId = codeId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_ORDER_REFUND_PROGRESS);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object tag, int statusCode, Headers headers, String content) {
        return new YBT_QxOrderRefundProgressResult(callid, tag, statusCode, content);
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
        params.put("codeId", codeId);
    }
}
