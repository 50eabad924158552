/*
 * Builds the paged request for the messages of one history class circle, identified by hisId. All
 * inputs come through the constructor, and addParams sends them with a fixed page size of 20. The
 * hisId is also handed to the result, so the parsed reply records which history circle it belongs
 * to.
 */
package cn.dortanor.ybt.ui.classzone.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_HistoryClasszoneListRequest extends HttpRequest implements ResultFactory {

    String refMsgId;
    /**
     * The constructor always replaces this default with its direction argument.
     */
    String direction = "1";
    /**
     * Fixed at 20, because no setter or constructor argument changes it.
     */
    int pageSize = 20;

    int hisId;
    int page;

    /**
     * The refMsdId parameter is stored in the refMsgId field.
     */
    public YBT_HistoryClasszoneListRequest(int reqId, int hisId, String direction, String refMsdId, int page) {
        super(reqId, null, "utf-8");
        this.resultMacker = this;
        this.hisId = hisId;
        this.page=page;
        this.direction=direction;
        this.refMsgId=refMsdId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_HISTORYCLASSZONE_CONTENT_LIST);
    }

    @Override
    public HttpResultBase createSuccessResult(int reqId, Object tag, int statusCode, Headers headers, String jsonString) {
        // Passing hisId here sets datas.hisId after parsing, which overwrites any hisId value
        // parsed from the body.
        return new YBT_HistoryClasszoneResult(reqId, tag, statusCode, jsonString, hisId);
    }

    @Override
    public HttpResultBase createFailResult(int reqId, Object tag, int statusCode, Headers headers, Throwable throwable, String bodyString) {
        HttpFailResult httpFailResult = new HttpFailResult(reqId, tag, statusCode,
                bodyString);
        httpFailResult.headers = headers;
        httpFailResult.error = throwable;
        return httpFailResult;
    }

    @Override
    public void addParams() {
        // Every parameter is sent on each call, including refMsgId. For example, hisId 7,
        // direction "1", refMsgId "120" and page 2 give hisId=7, refMsgId=120, direction=1, page=2
        // and pageSize=20.
        params.put("hisId", String.valueOf(hisId));
        params.put("refMsgId", refMsgId);
        params.put("direction", direction);
        params.put("page", String.valueOf(page));
        params.put("pageSize", String.valueOf(pageSize));
    }

}
