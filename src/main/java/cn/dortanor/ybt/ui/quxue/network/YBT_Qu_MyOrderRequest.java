/*
 * Requests the course-order summary from the my-order endpoint without any query parameters of its
 * own. As its own ResultFactory, it turns success replies into YBT_Qu_MyOrderResult and failures
 * into an HttpFailResult that keeps the response headers and the error.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 瞧学，我的课程订单
 * **/
public class YBT_Qu_MyOrderRequest extends HttpRequest implements ResultFactory {

    public YBT_Qu_MyOrderRequest(int requestCode) {
        super(requestCode, null, "utf-8");
        resultMacker = this;
    }


    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_MY_ORDER);
    }

    @Override
    public HttpResultBase createSuccessResult(int requestCode, Object client,
                                              int rcode, Headers headers, String content) {
        return new YBT_Qu_MyOrderResult(requestCode, client, rcode, content);
    }

    @Override
    public HttpResultBase createFailResult(int requestCode, Object client,
                                           int rcode, Headers headers, Throwable error, String content) {
        HttpFailResult result = new HttpFailResult(requestCode, client, rcode, content);
        result.headers = headers;
        result.error = error;
        return result;
    }

    /**
     * Empty, so the request carries only what the HttpRequest base adds.
     */
    @Override
    public void addParams() {
    }

    /**
     * Delegates unchanged, leaving the base headers as they are.
     */
    @Override
    public void addHeaders() {
        super.addHeaders();
    }

}
