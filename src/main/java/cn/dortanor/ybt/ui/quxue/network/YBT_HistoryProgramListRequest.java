/*
 * Builds the request for a paged list of past activities. Callers fill the four paging fields
 * through the setters before the request is sent, addParams copies them into the request
 * parameters, and geturlByMethod points it at METHOD_QUXUE_ACTIVITYLIST_HISTORY_GET. The
 * constructor makes the request its own result factory, so a successful body is parsed by
 * YBT_HistoryProgramListResult and a failure becomes an HttpFailResult.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 分页获取活动列表
 */
public class YBT_HistoryProgramListRequest extends HttpRequest implements ResultFactory{

    /**
     * Id of the activity that paging is measured from, sent as refActivityId; it stays null until
     * setRefActivityId is called.
     */
    String refActivityId;

    public void setRefActivityId(String refActivityId) {
        this.refActivityId = refActivityId;
    }

    String direction;

    public void setDirection(String direction) {
        this.direction = direction;
    }

    String page;
    public void setPage(String page) {
        this.page = page;
    }

    String pageSize;

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * The id becomes the base request's request code, and setting resultMacker to this makes the
     * two create methods below build the results.
     */
    public YBT_HistoryProgramListRequest(int id) {
        super(id, null,"utf-8");
        this.resultMacker = this;
        this.page = page;
        this.direction = direction;
        this.refActivityId = refActivityId;
        this.pageSize = pageSize;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QUXUE_ACTIVITYLIST_HISTORY_GET);
    }

    @Override
    public HttpResultBase createSuccessResult(int request_code, Object obj,
                                              int responseCode, Headers headers, String json_result) {
        // The response headers are not passed on; only the raw body reaches the parser.
        return new YBT_HistoryProgramListResult(request_code,obj,responseCode,json_result);
    }

    @Override
    public HttpResultBase createFailResult(int request_code, Object obj,
                                           int responseCode, Headers headers, Throwable error, String result) {
        // A failed call keeps the response headers and the thrown error next to the raw body, so
        // callers can inspect both.
        HttpFailResult res = new HttpFailResult(request_code, obj,
                responseCode, result);
        res.headers = headers;
        res.error = error;
        return res;
    }

    @Override
    public void addParams() {
        // Each field is sent exactly as set, so a setter that was not called leaves a null value
        // under that key.
        params.put("refActivityId",refActivityId);
        params.put("direction",direction);
        params.put("page",page);
        params.put("pageSize",pageSize);
    }

    @Override
    public void addHeaders() {
        // The Referer header is put in first, and then the base class adds its own headers.
        headers.put("Referer","http://portal.example/");
        super.addHeaders();
    }
}
