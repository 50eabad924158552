/*
 * Describes a paged request for the user's favorites list. The constructor records the call id,
 * the favorite type and the paging values, and makes the request its own result factory.
 * geturlByMethod supplies the favorites-list endpoint, and addParams sends dataType, pageNum and
 * pageSize. Successful replies are parsed into YBT_GetWeikeCollectListResult; failures become an
 * HttpFailResult that carries the status, body, headers and error.
 */
package cn.dortanor.ybt.ui.weke.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_GetWeikeCollectListRequest extends HttpRequest implements ResultFactory {
    public int dataType;//收藏类型，2：专辑收藏
    public int pageNum;
    public int pageSize;

    public YBT_GetWeikeCollectListRequest(int callid, int dataType, int pageNum, int pageSize) {
        super(callid, Constansss.WEKE_COLLECT_LIST, "utf-8");
        this.dataType = dataType;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
        // The request acts as its own ResultFactory, so its two create methods are what build the
        // reply objects for this call id.
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.WEKE_COLLECT_LIST);
    }

    @Override
    public void addParams() {
        params.add("dataType", dataType);
        params.add("pageNum", pageNum);
        params.add("pageSize", pageSize);
    }

    @Override
    public HttpResultBase createSuccessResult(int callid, Object requestObj, int statusCode, Headers headers,
                                              String bodys) {
        return new YBT_GetWeikeCollectListResult(callid, requestObj, statusCode, bodys);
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
