/*
 * Requests a page of orders filtered by order status. Callers set the reference order id,
 * direction, page, page size and status through the setters, and addParams adds all five to
 * METHOD_QX_ORDERLIST_GET. A successful body is parsed by YBT_QuXueAllOrderListResponse, the same
 * result type that YBT_MeAllOrderListRequest uses, and failures become an HttpFailResult.
 */
package cn.dortanor.ybt.ui.quxue.network;

import cn.evrovik.framework.net.HttpFailResult;
import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.factory.ResultFactory;
import cn.dortanor.ybt.constans.Constansss;
import cn.dortanor.ybt.http.bean.HttpRequest;

import okhttp3.Headers;

/**
 * 获取分页所有订单列表
 */
public class YBT_QuXueAllOrderListRequest extends HttpRequest implements ResultFactory {

    /**
     * All five paging and filter fields start null and are sent as null unless their setter is
     * called before the request goes out.
     */
    private String refOrderId;            //上一页最后一条的ID值
    private String direction;            //获取方向
    private String page;                //页码
    private String pageSize;            //分页大小，每页返回数量
    private String orderStatus;            //订单状态

    /**
     * These are the status values for setOrderStatus; they are sent unchanged as orderStatus.
     */
    public static final String ORDER_STATUS_1 = "1";

    public static final String ORDER_STATUS_0 = "0";

    public static final String ORDER_STATUS_4 = "4";

    public static final String ORDER_STATUS_3 = "3";

    public static final String ORDER_STATUS_5 = "5";
    public void setRefOrderId(String refOrderId) {
        this.refOrderId = refOrderId;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    /**
     * Only the request code is taken here; the request registers itself as the result factory.
     */
    public YBT_QuXueAllOrderListRequest(int id) {
        super(id, null,"utf-8");
        this.resultMacker = this;

    }

    @Override
    public void geturlByMethod() {
        setUrl(Constansss.METHOD_QX_ORDERLIST_GET);
    }

    @Override
    public void addParams() {
        // All five parameters are always added, including any that were never set.
        params.add("refOrderId",refOrderId);
        params.add("direction",direction);
        params.add("page",page);
        params.add("pageSize",pageSize);
        params.add("orderStatus", orderStatus);
    }

    @Override
    public HttpResultBase createSuccessResult(int request_code, Object obj,
                                              int responseCode, Headers headers, String json_result) {
        // Only the body is parsed; the response headers are dropped.
        return new YBT_QuXueAllOrderListResponse(request_code, obj, responseCode, json_result);
    }

    @Override
    public HttpResultBase createFailResult(int request_code, Object obj,
                                           int responseCode, Headers headers, Throwable error, String result) {
        // The failure result keeps the headers and the thrown error for the caller.
        HttpFailResult res = new HttpFailResult(request_code, obj,
                responseCode, result);
        res.headers = headers;
        res.error = error;
        return res;
    }
}
