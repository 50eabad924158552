/*
 * Builds the paged order-list request for the current account. Callers set the page number, page
 * size and status through the setters, and addParams adds them as parameters for the
 * ORDER_ALL_LIST endpoint. A successful reply is parsed by YBT_QuXueAllOrderListResponse, the same
 * result type that YBT_QuXueAllOrderListRequest uses, and failures become an HttpFailResult.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

public class YBT_MeAllOrderListRequest extends HttpRequest implements ResultFactory {



    /**
     * These are the status values a caller can pass to setStatus; the string is sent to the server
     * unchanged.
     */
    public static final String ORDER_STATUS_1 = "1";

    public static final String ORDER_STATUS_0 = "0";

    public static final String ORDER_STATUS_4 = "4";

    public static final String ORDER_STATUS_3 = "3";

    public static final String ORDER_STATUS_5 = "5";


    /**
     * None of the three fields has a default, so any value not set before sending goes out as
     * null.
     */
    private String pageNum;        //	页码
    private String pageSize;        //	行数
    private String status;        //	订单状态

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * No parameters are taken here, so the setters have to run before the request is sent.
     */
    public YBT_MeAllOrderListRequest(int id) {
        super(id, null,"utf-8");
        this.resultMacker = this;

    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.ORDER_ALL_LIST);
    }

    @Override
    public void addParams() {
        // The parameters are added in the order page number, page size, then status.
        params.add("pageNum",pageNum);
        params.add("pageSize",pageSize);
        params.add("status", status);

    }

    @Override
    public HttpResultBase createSuccessResult(int request_code, Object obj,
                                              int responseCode, Headers headers, String json_result) {
        // The response headers are dropped; only the body is parsed.
        return new YBT_QuXueAllOrderListResponse(request_code, obj, responseCode, json_result);
    }

    @Override
    public HttpResultBase createFailResult(int request_code, Object obj,
                                           int responseCode, Headers headers, Throwable error, String result) {
        // The failure result keeps the headers and the thrown error together with the raw body.
        HttpFailResult res = new HttpFailResult(request_code, obj,
                responseCode, result);
        res.headers = headers;
        res.error = error;
        return res;
    }
}
