/*
 * Wraps every endpoint of IOrderApi for callers through one lazily created instance. The endpoint
 * proxy is obtained once in the constructor from BaseApi's create and reused by every call. Each
 * method forwards its arguments to the matching IOrderApi call and returns that Observable after
 * passing it through observableInit.
 */
package cn.dortanor.module.order.http;

import cn.priraren.framework.http.api.BaseApi;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.order.bean.EvaluateInfo;
import cn.dortanor.module.order.bean.OrderDetail;
import cn.dortanor.module.order.bean.OrderHomeData;
import cn.dortanor.module.order.bean.OrderRefundFrom;
import cn.dortanor.module.order.bean.PayValidate;
import cn.dortanor.module.order.bean.QzEcodeData;
import cn.dortanor.module.order.bean.QzOrder;
import cn.dortanor.module.order.bean.RefundProgress;
import cn.dortanor.module.order.bean.RefundReasonData;

import io.reactivex.Observable;

import java.util.List;

/**
 * 描述：订单相关接口实现
 */

public class OrderApi extends BaseApi {

    static OrderApi instance;
    IOrderApi api;

    private OrderApi() {
        api = create(IOrderApi.class);
    }

    /**
     * Creates the instance on the first call and returns the same object on every later call.
     */
    public static OrderApi getInstance() {
        if (instance == null) {
            instance = new OrderApi();
        }
        return instance;
    }

    public Observable<Data<OrderHomeData>> orderHomeData() {
        return observableInit(api.orderHomeData());
    }

    /**
     * type is sent as the direction query parameter. Unlike orderList, the page size here comes
     * from the caller.
     */
    public Observable<QzEcodeData> getMyEcodeList(String type, int page, int pageSize) {
        return observableInit(api.getMyEcodeList(type, page, pageSize));
    }

    public Observable<Data<PayValidate>> orderValidatePay(String ordersn, String payType) {
        return observableInit(api.orderValidatePay(ordersn, payType));
    }

    /**
     * Callers choose only status and page; every request asks for 10 orders per page.
     */
    public Observable<Data<List<QzOrder>>> orderList(String status, int page) {
        return observableInit(api.orderList(status, page, 10));
    }

    public Observable<Data<OrderDetail>> orderDetail(String ordersn) {
        return observableInit(api.orderDetail(ordersn));
    }

    public Observable<Data> orderCancel(String ordersn) {
        return observableInit(api.orderCancel(ordersn));
    }

    /**
     * fileIds is one comma-separated string, the form EvaluateSubmitTask.getFileIds returns.
     */
    public Observable<Data> orderEvluateCreate(String ordersn, String score, String content, String isAnonymity, String fileIds) {
        return observableInit(api.orderEvluateCreate(ordersn, score, content, isAnonymity, fileIds));
    }

    public Observable<Data<EvaluateInfo>> orderEvluateInfo(String ordersn) {
        return observableInit(api.orderEvluateInfo(ordersn));
    }

    public Observable<RefundReasonData> getRefundReasonInfo() {
        return observableInit(api.getRefundReasonInfo());
    }

    public Observable<OrderRefundFrom> orderSubmitRefund(String ordersn, String orderId, String codeIds, String reasonId, String reason) {
        return observableInit(api.orderSubmitRefund(ordersn, orderId, codeIds, reasonId, reason));
    }

    /**
     * The argument is sent as the single codeId query parameter, as IOrderApi declares it.
     */
    public Observable<RefundProgress> orderRedundProgress(String codeIds) {
        return observableInit(api.orderRedundProgress(codeIds));
    }
}
