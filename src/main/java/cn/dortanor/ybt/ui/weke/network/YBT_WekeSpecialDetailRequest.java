/*
 * Builds the request for one special's details. The constructor fixes the request id,
 * Constansss.STORY_FIRST_STORE and utf-8, and stores the specialId. geturlByMethod points the
 * request at WEKE_SPECIAL_DETAIL, and addParams sends specialId as its only parameter. Success
 * bodies become a YBT_WekeSpecialDetailResult that parses them, and failures become an
 * HttpFailResult.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_WekeSpecialDetailRequest extends HttpRequest implements ResultFactory {

    private String specialId;

    public YBT_WekeSpecialDetailRequest(int requestId,String specialId) {
        super(requestId, Constansss.STORY_FIRST_STORE,"utf-8");
        // Registers this object as its own result factory, so responses come back through the two
        // create methods below.
        resultMacker = this;
        this.specialId = specialId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.WEKE_SPECIAL_DETAIL);
    }

    @Override
    public void addParams() {
        params.add("specialId",specialId);
    }

    @Override
    public HttpResultBase createSuccessResult(int what, Object object, int requestCode, Headers headers, String value) {
        return new YBT_WekeSpecialDetailResult(what, object, requestCode, value);
    }

    @Override
    public HttpResultBase createFailResult(int what, Object object, int requestCode, Headers headers, Throwable ex, String errorValue) {
        // The failure result carries the response headers and the throwable alongside the error
        // body.
        HttpFailResult fail = new HttpFailResult(what, object, requestCode, errorValue);
        fail.headers = headers;
        fail.error = ex;
        return fail;
    }
}
