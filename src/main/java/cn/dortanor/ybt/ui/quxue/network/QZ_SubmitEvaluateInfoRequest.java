/*
 * Requests the evaluation details of one order identified by its order serial, and maps the reply
 * to a QZ_SubmitEvaluateInfoResult or to an HttpFailResult with headers and error. The order
 * serial is not a constructor argument, so callers set it with setOrdersn before the parameters
 * are built.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class QZ_SubmitEvaluateInfoRequest extends HttpRequest implements ResultFactory{

    private String ordersn;
    public QZ_SubmitEvaluateInfoRequest(int type){
        // The endpoint constant is passed to the base constructor here and is set again by
        // geturlByMethod.
        super(type, Constansss.ORDER_EVALUATE_INFO, "utf-8");
        resultMacker = this;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.ORDER_EVALUATE_INFO);
    }

    @Override
    public void addParams() {
        // Sends ordersn as it is when the parameters are built; if setOrdersn was never called the
        // value is null.
        params.add("ordersn",ordersn);
    }

    @Override
    public HttpResultBase createSuccessResult(int type, Object tag,
                                              int errorCode, Headers reponseHeaders,
                                              String body) {
        return new QZ_SubmitEvaluateInfoResult(type,tag,errorCode,body);
    }

    @Override
    public HttpResultBase createFailResult(int type, Object tag,
                                           int errorCode, Headers reponseHeaders,
                                           Throwable error, String body) {
        HttpFailResult result = new HttpFailResult(type, tag, errorCode, body);
        result.headers = reponseHeaders;
        result.error = error;
        return result;
    }
}
