/*
 * Builds a request for the history class-zone unit list that sends no form parameters and acts as
 * its own result factory. Successful content is parsed by YBT_HistoryUnitListResponse, and
 * failures are wrapped in HttpFailResult with the headers and error attached.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_HistoryUnitListRequest extends HttpRequest implements ResultFactory {

    public YBT_HistoryUnitListRequest(int requestTag) {
        // The second argument is null here; the address is set instead by geturlByMethod from the
        // history list constant.
        super(requestTag, null, "utf-8");
        // resultMacker points at this object, whose two create methods below build the success and
        // fail results.
        resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_HISTORYCLASSZONE_HISQUANLIST);
    }

    @Override
    public void addParams() {
    }

    @Override
    public HttpResultBase createSuccessResult(int httpTag, Object obj, int code, Headers headers, String content) {
        return new YBT_HistoryUnitListResponse(httpTag, obj, code, content);
    }

    @Override
    public HttpResultBase createFailResult(int httpTag, Object obj, int code, Headers headers, Throwable throwable, String content) {
        HttpFailResult result = new HttpFailResult(httpTag, obj, code, content);
        result.headers = headers;
        result.error = throwable;
        return result;
    }

}
