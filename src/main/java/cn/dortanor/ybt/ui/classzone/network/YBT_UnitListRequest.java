/*
 * Builds a request for the current class-zone unit list that sends no form parameters and acts as
 * its own result factory. Successful content is parsed into YBT_UnitListResponse, and failures are
 * wrapped in HttpFailResult together with the headers and error.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_UnitListRequest extends HttpRequest implements ResultFactory {

    public YBT_UnitListRequest(int requestTag) {
        // The second argument is null; the address comes from geturlByMethod using the unit list
        // constant.
        super(requestTag, null, "utf-8");
        // Setting resultMacker to this object routes result creation through the two create
        // methods below.
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_CLASSZONE_UNITLIST_GET);
    }

    @Override
    public void addParams() {
    }

    @Override
    public HttpResultBase createSuccessResult(int httpTag, Object obj, int code, Headers headers, String content) {
        return new YBT_UnitListResponse(httpTag, obj, code, content);
    }

    @Override
    public HttpResultBase createFailResult(int httpTag, Object obj, int code, Headers headers, Throwable throwable, String content) {
        HttpFailResult result = new HttpFailResult(httpTag, obj, code, content);
        result.headers = headers;
        result.error = throwable;
        return result;
    }

}
