/*
 * Describes the call that fetches the list of refund reasons from METHOD_QX_ORDER_REFUND_REASON.
 * It sends no parameters and turns the reply into a YBT_QxRefundReasonInfoResult, or an
 * HttpFailResult on failure.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QxRefundReasonInfoRequest extends HttpRequest implements ResultFactory {

    public YBT_QxRefundReasonInfoRequest(int sequence) {
        super(sequence, null, "utf-8");
        // Setting resultMacker to itself routes reply handling through the create methods in this
        // class.
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_ORDER_REFUND_REASON);
    }


    @Override
    public HttpResultBase createSuccessResult(int sequence, Object tag, int statusCode, Headers headers, String resultString) {
        return new YBT_QxRefundReasonInfoResult(sequence, tag, statusCode, resultString);
    }

    @Override
    public HttpResultBase createFailResult(int sequence, Object tag, int statusCode, Headers headers, Throwable throwable, String resultString) {
        HttpFailResult httpFailResult = new HttpFailResult(sequence, tag, statusCode, resultString);
        httpFailResult.headers = headers;
        httpFailResult.error = throwable;
        return httpFailResult;
    }

    /**
     * Left empty because the reason list is requested without any parameters.
     */
    @Override
    public void addParams() {

    }
}
