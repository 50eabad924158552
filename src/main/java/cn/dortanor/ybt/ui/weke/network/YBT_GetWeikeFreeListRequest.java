/*
 * Describes a paged request for the list of free courses that sends pageNum and pageSize. The
 * constructor stores the paging values and makes the request its own result factory, and
 * geturlByMethod sets the free-list endpoint. Successful replies parse into
 * YBT_GetWeikeFreeListResult; failures become an HttpFailResult carrying the status, body, headers
 * and error.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 获取免费所有课程信息
 *
 */
public class YBT_GetWeikeFreeListRequest extends HttpRequest implements ResultFactory {
    public int pageNum;
    public int pageSize;

    public YBT_GetWeikeFreeListRequest(int callid, int pageNum, int pageSize) {
        super(callid, Constansss.WEKE_FREE_LIST, "utf-8");
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.WEKE_FREE_LIST);
    }

    @Override
    public void addParams() {
        params.add("pageNum", pageNum);
        params.add("pageSize", pageSize);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object requestObj, int statusCode, Headers headers,
                                              String bodys) {
        return new YBT_GetWeikeFreeListResult(callid, requestObj, statusCode, bodys);
    }

    @Override
    public HttpResultBase createFailResult(int callid, Object requestObj, int statusCode, Headers headers,
                                           Throwable error, String bodys) {
        // The headers and the thrown error are copied onto the fail result, so a handler can
        // inspect the cause as well as the status and body.
        HttpFailResult result = new HttpFailResult(callid, requestObj, statusCode, bodys);
        result.headers = headers;
        result.error = error;
        return result;
    }

}
