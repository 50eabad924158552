/*
 * Requests a page of the user's E-code entries. Callers set the reference order id, direction,
 * page and page size through the setters, addParams sends all four to METHOD_QX_MY_ECODE_LIST, and
 * a successful body is parsed by YBT_MyEcodeResult. Failures become an HttpFailResult that carries
 * the headers and the error.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 说明：我的E扣
 */
public class YBT_MyEcodeListRequest extends HttpRequest implements ResultFactory {
    /**
     * Sent as refOrderId together with direction, page and pageSize; all four start null and stay
     * null unless their setter runs before sending.
     */
    String refOrderId;

    public void setRefOrderId(String refOrderId) {
        this.refOrderId = refOrderId;
    }

    String page;
    String direction;

    public void setDirection(String direction) {
        this.direction = direction;
    }

    String pageSize;

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Only the request code is set here; the request registers itself as its result factory.
     */
    public YBT_MyEcodeListRequest(int id) {
        super(id, null,"utf-8");
        this.resultMacker = this;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_MY_ECODE_LIST);
    }

    @Override
    public HttpResultBase createSuccessResult(int request_code, Object obj,
                                              int responseCode, Headers headers, String json_result) {
        // Only the body is parsed; the response headers are dropped.
        return new YBT_MyEcodeResult(request_code, obj, responseCode, json_result);
    }

    @Override
    public HttpResultBase createFailResult(int request_code, Object obj,
                                           int responseCode, Headers headers, Throwable error, String result) {
        // The failure result keeps the response headers and the thrown error.
        HttpFailResult res = new HttpFailResult(request_code, obj,
                responseCode, result);
        res.headers = headers;
        res.error = error;
        return res;
    }

    @Override
    public void addParams() {
        // Every key is put even when its value is null.
        params.put("refOrderId", refOrderId);
        params.put("direction", direction);
        params.put("page", page);
        params.put("pageSize", pageSize);
    }
}
