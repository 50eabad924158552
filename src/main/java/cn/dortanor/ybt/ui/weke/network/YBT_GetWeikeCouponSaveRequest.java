/*
 * Describes a request that saves a coupon for the user, identified by couponId, by code, or by
 * both. The caller builds it with only a call id and then sets either value, and addParams sends
 * only the values that are non-empty. Successful replies parse into the shared
 * YBT_NetBaseEntityResult; failures become an HttpFailResult with the headers and error attached.
 */
package cn.dortanor.ybt.ui.weke.network;

import android.text.TextUtils;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;
import cn.dortanor.ybt.ui.main.network.YBT_NetBaseEntityResult;

import okhttp3.Headers;

public class YBT_GetWeikeCouponSaveRequest extends HttpRequest implements ResultFactory {
    public String couponId;
    public String code;

    /**
     * Neither couponId nor code is set here. Without a call to setCouponId or setCode, addParams
     * has nothing to add.
     */
    public YBT_GetWeikeCouponSaveRequest(int callid) {
        super(callid, Constansss.WEKE_COUPON_SAVE, "utf-8");
        this.resultMacker = this;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.WEKE_COUPON_SAVE);
    }

    @Override
    public void addParams() {
        // TextUtils.isEmpty treats null and "" alike, so an unset or blank value is left out
        // rather than sent empty.
        if (!TextUtils.isEmpty(couponId)) {
            params.add("couponId", couponId);
        }

        if (!TextUtils.isEmpty(code)) {
            params.add("code", code);
        }
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object requestObj, int statusCode, Headers headers,
                                              String bodys) {
        return new YBT_NetBaseEntityResult(callid, requestObj, statusCode, bodys);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object requestObj, int statusCode, Headers headers,
                                           Throwable error, String bodys) {
        HttpFailResult result = new HttpFailResult(callid, requestObj, statusCode, bodys);
        result.headers = headers;
        result.error = error;
        return result;
    }

}
