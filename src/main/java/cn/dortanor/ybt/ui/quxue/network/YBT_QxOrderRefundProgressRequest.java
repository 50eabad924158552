/*
 * Describes the refund progress query. It targets METHOD_QX_ORDER_REFUND_PROGRESS, sends one code
 * id, and turns the reply into a YBT_QxOrderRefundProgressResult, or an HttpFailResult on failure.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QxOrderRefundProgressRequest extends HttpRequest implements ResultFactory {

    private String codeId;

    public YBT_QxOrderRefundProgressRequest(int sequence, String codeId) {
        super(sequence, null, "utf-8");
        // Setting resultMacker to this object routes reply handling through the create methods of
        // this class.
        resultMacker = this;
        this.codeId = codeId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_ORDER_REFUND_PROGRESS);
    }


    /**
     * The success result gets only the body. A JSON failure inside it is reported through its
     * resultCode of -1, not as an HttpFailResult.
     */
    @Override
    public HttpResultBase createSuccessResult(int sequence, Object tag, int statusCode, Headers headers, String resultString) {
        return new YBT_QxOrderRefundProgressResult(sequence, tag, statusCode, resultString);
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
        params.put("codeId", codeId);
    }
}
