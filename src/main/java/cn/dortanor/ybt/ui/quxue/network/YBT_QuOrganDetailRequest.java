/*
 * Fetches the details of one agency. The agency id is given to the constructor, and addParams
 * sends it as the only parameter to METHOD_QX_ORGANDETAIL. A successful body is parsed by
 * YBT_QuOrganDetailResponse, which holds the agency's basic information and its evaluations; a
 * failure becomes an HttpFailResult.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/** 类说明：获取机构详细信息 */
public class YBT_QuOrganDetailRequest extends HttpRequest implements ResultFactory{

    /**
     * This field has no setter, so each instance always asks for the agency given at construction.
     */
    private String agencyId;
    public YBT_QuOrganDetailRequest(int id, String agencyId) {
        super(id, null, "utf-8");
        this.resultMacker = this;
        this.agencyId = agencyId;

    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_ORGANDETAIL);
    }

    @Override
    public void addParams() {
     // A null agency id is still added under the agencyId key.
     params.add("agencyId", agencyId);
    }

    @Override
    public HttpResultBase createSuccessResult(int request_code, Object obj, int responseCode, Headers headers, String json_result) {
        // The response headers are not passed on; only the body is parsed.
        return new YBT_QuOrganDetailResponse(request_code, obj, responseCode, json_result);
    }

    @Override
    public HttpResultBase createFailResult(int request_code, Object obj,
                                           int responseCode, Headers headers, Throwable error, String result) {
        // Headers and the thrown error are kept on the failure result.
        HttpFailResult res = new HttpFailResult(request_code, obj,
                responseCode, result);
        res.headers = headers;
        res.error = error;
        return res;
    }



}
