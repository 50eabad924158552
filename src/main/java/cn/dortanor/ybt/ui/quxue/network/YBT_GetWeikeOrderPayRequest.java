/*
 * Sends an order serial and a payment type to the pay-validation endpoint and maps the reply to a
 * YBT_GetWeikeOrderPayResult on success or an HttpFailResult with headers and error on failure.
 * Both values are strings set by the constructor, though the fields stay public.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetWeikeOrderPayRequest extends HttpRequest implements ResultFactory {

    public String ordersn;
    public String payType;

    public YBT_GetWeikeOrderPayRequest(int type, String ordersn, String payType){
        // The endpoint constant is passed to the base constructor and set again in geturlByMethod.
        super(type, Constansss.ORDER_PAY_VALIDATE, "utf-8");
        this.ordersn = ordersn;
        this.payType = payType;
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.ORDER_PAY_VALIDATE);
    }

    @Override
    public void addParams() {
        // Both keys are added with no null or empty check; payType is passed as text and its
        // allowed values are not checked here.
        params.add("ordersn", ordersn);
        params.add("payType", payType);
    }

    @Override
    public HttpResultBase createSuccessResult(int type, Object tag,
                                              int errorCode, Headers reponseHeaders,
                                              String body) {
        return new YBT_GetWeikeOrderPayResult(type,tag,errorCode,body);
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
