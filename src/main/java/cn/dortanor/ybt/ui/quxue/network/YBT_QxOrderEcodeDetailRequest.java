/*
 * Describes the order detail fetch, which targets METHOD_QX_ORDERDETAIL_GET with the order id as
 * its only parameter. A successful reply becomes a YBT_QxOrderEcodeDetailResult, and a failed one
 * becomes an HttpFailResult with headers and error attached.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_QxOrderEcodeDetailRequest extends HttpRequest implements ResultFactory {

    private String orderId;

    public YBT_QxOrderEcodeDetailRequest(int sequence, String orderId) {
        super(sequence, null, "utf-8");
        // Assigning itself to resultMacker ties this request's two create methods to the inherited
        // field.
        resultMacker = this;
        this.orderId = orderId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_ORDERDETAIL_GET);
    }


    @Override
    public HttpResultBase createSuccessResult(int sequence, Object tag, int statusCode, Headers headers, String resultString) {
        return new YBT_QxOrderEcodeDetailResult(sequence, tag, statusCode, resultString);
    }

    @Override
    public HttpResultBase createFailResult(int sequence, Object tag, int statusCode, Headers headers, Throwable throwable, String resultString) {
        // The status code and raw body go to the constructor. The headers and throwable are set
        // afterwards because that constructor takes neither.
        HttpFailResult httpFailResult = new HttpFailResult(sequence, tag, statusCode, resultString);
        httpFailResult.headers = headers;
        httpFailResult.error = throwable;
        return httpFailResult;
    }

    @Override
    public void addParams() {
        params.put("orderId", orderId);
    }
}
