/*
 * Creates an order for a SKU item with a coupon id and a total price, then maps the reply to a
 * YBT_GetWeikeOrderCreateResult or an HttpFailResult with headers and error. All three values are
 * strings captured by the constructor and sent as form parameters.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetWeikeOrderCreateRequest extends HttpRequest implements ResultFactory {

    public String skuItemId;
    public String couponId;
    public String sumPrice;

    public YBT_GetWeikeOrderCreateRequest(int type, String skuItemId, String couponId, String sumPrice){
        // The endpoint constant goes to the base constructor and is set again by geturlByMethod;
        // the three fields are public, so callers may change them before the parameters are built.
        super(type, Constansss.ORDER_ALL_CREATE, "utf-8");
        this.skuItemId = skuItemId;
        this.couponId = couponId;
        this.sumPrice = sumPrice;
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.ORDER_ALL_CREATE);
    }

    @Override
    public void addParams() {
        // couponId and sumPrice are sent as given with no check; sumPrice is text, so its format,
        // decimals included, is whatever the caller supplied.
        params.add("skuItemId", skuItemId);
        params.add("couponId", couponId);
        params.add("sumPrice", sumPrice);
    }

    @Override
    public HttpResultBase createSuccessResult(int type, Object tag,
                                              int errorCode, Headers reponseHeaders,
                                              String body) {
        return new YBT_GetWeikeOrderCreateResult(type,tag,errorCode,body);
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
