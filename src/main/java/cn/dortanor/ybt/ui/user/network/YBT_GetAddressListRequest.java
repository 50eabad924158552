/*
 * Requests the address list from API_MYADDRESSLIST and serves as its own result factory. A success
 * reply is parsed into YBT_GetAddressListResult; a failure is wrapped in HttpFailResult with its
 * headers and error attached.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * Desc：我的地址列表
 */

public class YBT_GetAddressListRequest extends HttpRequest implements ResultFactory {
    public YBT_GetAddressListRequest(int callid) {
        super(callid, Constansss.API_MYADDRESSLIST, "utf-8");
        resultMacker=this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_MYADDRESSLIST);
    }

    /**
     * The body adds nothing, so this request carries no parameters of its own.
     */
    @Override
    public void addParams() {

    }

    @Override
    public HttpResultBase createSuccessResult(int callId, Object tag, int statusCode, Headers headers, String body) {
        return new YBT_GetAddressListResult(callId,tag,statusCode,body);
    }

    @Override
    public HttpResultBase createFailResult(int callId, Object tag, int statusCode, Headers headers, Throwable error, String body) {
        HttpFailResult fail=new HttpFailResult(callId,tag,statusCode,body);
        fail.headers=headers;
        fail.error=error;
        return fail;
    }
}
