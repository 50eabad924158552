/*
 * Requests a token from the app host's token endpoint with no form parameters and builds results
 * through YBT_QinziTokenResultFactory. The same URL is passed to the constructor and set again in
 * geturlByMethod.
 */
package cn.evrovik.relogin.network;

import android.content.Context;

import cn.evrovik.relogin.Constansss;
import cn.evrovik.relogin.request.BaseHttpRequest;

public class YBT_QinziTokenRequestBase extends BaseHttpRequest {
    public YBT_QinziTokenRequestBase(Context ctx, int callid) {
        super(ctx, callid, Constansss.API_GETTOKEN, "utf-8");
        resultMacker = new YBT_QinziTokenResultFactory();
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_GETTOKEN);
    }

    @Override
    public void addParams() {
    }
}
