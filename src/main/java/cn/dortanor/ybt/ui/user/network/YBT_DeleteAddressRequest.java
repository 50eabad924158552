/*
 * Sends one address id to API_MYADDRESSDEL and acts as its own result factory, so the object that
 * builds the request also turns the reply into a result. A body handed to createSuccessResult
 * becomes a YBT_DeleteAddressResult, and a failure handed to createFailResult becomes an
 * HttpFailResult.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * Desc：删除地址
 */

public class YBT_DeleteAddressRequest extends HttpRequest implements ResultFactory {
    public YBT_DeleteAddressRequest(int callid, String addressid) {
        super(callid, Constansss.API_MYADDRESSDEL, "utf-8");
        resultMacker=this;
        this.addressid=addressid;
    }
    public String addressid;
    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_MYADDRESSDEL);
    }

    @Override
    public void addParams() {
        params.add("addressid",addressid);
    }
    @Override
    public HttpResultBase createSuccessResult(int callId, Object tag, int statusCode, Headers headers, String body) {
        return new YBT_DeleteAddressResult(callId,tag,statusCode,body);
    }

    @Override
    public HttpResultBase createFailResult(int callId, Object tag, int statusCode, Headers headers, Throwable error, String body) {
        HttpFailResult fail=new HttpFailResult(callId,tag,statusCode,body);
        // The constructor used here takes only id, tag, status and body, so headers and error are
        // attached as fields afterwards; the success path drops the headers.
        fail.headers=headers;
        fail.error=error;
        return fail;
    }
}
