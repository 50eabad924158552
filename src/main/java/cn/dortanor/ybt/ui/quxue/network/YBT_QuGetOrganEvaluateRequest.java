/*
 * Requests a page of evaluations for one agency. The agency id, the reference evaluation id and an
 * optional activity id are fixed by the constructor, while pageSize defaults to "10" and can be
 * changed with setPageSize. addParams sends these values to METHOD_QX_EVALUATEINFO_GETMORE, and a
 * successful reply is parsed by YBT_QuGetOrganEvaluatelResponse.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/** 分页获取机构评价 */
public class YBT_QuGetOrganEvaluateRequest extends HttpRequest implements ResultFactory{

    private String agencyId;
    private String refEvaluateId;
    private String activityId;
    /**
     * Ten evaluations per page are requested unless setPageSize is called before sending.
     */
    private String pageSize = "10";

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Pass null for activityId to leave that parameter out of the request.
     */
    public YBT_QuGetOrganEvaluateRequest(int id, String agencyId, String refEvaluateId, String activityId) {
        super(id, null, "utf-8");
        this.resultMacker = this;
        this.agencyId = agencyId;
        this.refEvaluateId = refEvaluateId;
        this.activityId = activityId;
    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_EVALUATEINFO_GETMORE);
    }

    @Override
    public void addParams() {
        params.add("agencyId", agencyId);
        params.add("refEvaluateId", refEvaluateId);
        params.add("pageSize", pageSize);
        // agencyId, refEvaluateId and pageSize are added even when they are null, but activityId
        // is left out entirely when null.
        if(activityId != null)
            params.add("activityId", activityId);
    }

    @Override
    public HttpResultBase createSuccessResult(int request_code, Object obj, int responseCode, Headers headers, String json_result) {
        // Only the body is parsed; the response headers are dropped.
        return new YBT_QuGetOrganEvaluatelResponse(request_code, obj, responseCode, json_result);
    }

    @Override
    public HttpResultBase createFailResult(int request_code, Object obj,
                                           int responseCode, Headers headers, Throwable error, String result) {
        // The failure result keeps the headers and the thrown error alongside the raw body.
        HttpFailResult res = new HttpFailResult(request_code, obj,
                responseCode, result);
        res.headers = headers;
        res.error = error;
        return res;
    }



}
