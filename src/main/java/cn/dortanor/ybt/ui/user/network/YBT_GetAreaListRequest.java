/*
 * Requests the area list from API_GETAREA, adding no parameters, and acts as its own result
 * factory: success bodies become YBT_GetAreaListResult, failures become HttpFailResult with
 * headers and error copied in.
 */
package cn.dortanor.ybt.ui.user.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * Desc：获取省市列表
 */

public class YBT_GetAreaListRequest extends HttpRequest implements ResultFactory {
    public YBT_GetAreaListRequest(int callid) {
        super(callid, Constansss.API_GETAREA, "utf-8");
        // resultMacker is this object, so no extra factory instance is created per request.
        resultMacker=this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.API_GETAREA);
    }

    @Override
    public void addParams() {

    }

    @Override
    public HttpResultBase createSuccessResult(int callId, Object tag, int statusCode, Headers headers, String body) {
        // Headers are dropped on the success path; only id, tag, status and body reach the result.
        return new YBT_GetAreaListResult(callId,tag,statusCode,body);
    }

    @Override
    public HttpResultBase createFailResult(int callId, Object tag, int statusCode, Headers headers, Throwable error, String body) {
        HttpFailResult fail=new HttpFailResult(callId,tag,statusCode,body);
        fail.headers=headers;
        fail.error=error;
        return fail;
    }
}
