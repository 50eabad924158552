/*
 * Asks for the coupons usable with a given SKU item and maps the reply to a
 * YBT_GetWeikeCouponUserListResult on success or an HttpFailResult with headers and error on
 * failure. The SKU item id is the only parameter.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetWeikeCouponUseRequest extends HttpRequest implements ResultFactory {

    public String skuItemId;

    public YBT_GetWeikeCouponUseRequest(int type, String skuItemId){
        // The endpoint constant is passed to the base constructor and set again by geturlByMethod;
        // skuItemId is a public field, so it can still change before the parameters are built.
        super(type, Constansss.WEKE_COUPON_CANUSE, "utf-8");
        this.skuItemId = skuItemId;
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.WEKE_COUPON_CANUSE);
    }

    @Override
    public void addParams() {
        // Sent under the key skuItemId exactly as stored, with no empty check.
        params.add("skuItemId", skuItemId);
    }

    @Override
    public HttpResultBase createSuccessResult(int type, Object tag,
                                              int errorCode, Headers reponseHeaders,
                                              String body) {
        return new YBT_GetWeikeCouponUserListResult(type,tag,errorCode,body);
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
