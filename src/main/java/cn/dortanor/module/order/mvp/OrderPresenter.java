/*
 * Serves the order screens through IOrderView. Each public method sends one OrderApi request,
 * binds it to the view's lifecycle and turns the outcome into one or two view callbacks. No state
 * is kept between calls: paging comes from the caller's page number, and page 1 is reported as a
 * refresh. Failures are handled per method. Most show the server message as a toast, the paged
 * lists also call loadMoreFail, and cancel, refund reasons and refund submission report failure
 * through their result callback.
 */
package cn.dortanor.module.order.mvp;

import cn.priraren.framework.mvp.BasePresenter;
import cn.dortanor.commonlib.base.BaseObserver;
import cn.dortanor.commonlib.base.Data;
import cn.dortanor.module.order.bean.OrderDetail;
import cn.dortanor.module.order.bean.OrderHomeData;
import cn.dortanor.module.order.bean.OrderRefundFrom;
import cn.dortanor.module.order.bean.PayValidate;
import cn.dortanor.module.order.bean.QzEcodeData;
import cn.dortanor.module.order.bean.QzOrder;
import cn.dortanor.module.order.bean.RefundProgress;
import cn.dortanor.module.order.bean.RefundReasonData;
import cn.dortanor.module.order.http.OrderApi;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单：首页、列表、详情、取消、支付校验、退款和电子码
 */
public class OrderPresenter extends BasePresenter<IOrderView> {

    public void orderHomeData() {
        OrderApi.getInstance()
                .orderHomeData()
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<OrderHomeData>>(getMView()) {
                    @Override
                    public void onSuccess(Data<OrderHomeData> result) {
                        getMView().resultOrderHome(result.getData());
                    }

                    @Override
                    public void onError(int error, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * page is captured by the observer so that page 1 can be flagged as a refresh when the
     * response arrives.
     */
    public void orderList(String status, final int page) {
        OrderApi.getInstance()
                .orderList(status, page)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<List<QzOrder>>>(getMView()) {
                    @Override
                    public void onSuccess(Data<List<QzOrder>> result) {
                        List<QzOrder> list = result.getData();
                        // A null list becomes an empty one, so the view can still clear its list
                        // on a page-1 refresh with no data. For example, page 1 with null data
                        // calls resultOrderList(true, []).
                        getMView().resultOrderList(page == 1, list == null ? new ArrayList<>() : list);
                    }

                    @Override
                    public void onError(int error, String msg) {
                        // Any failed page calls loadMoreFail before the toast, including page 1.
                        getMView().loadMoreFail();
                        getMView().showToastMsg(msg);
                    }
                });
    }

    public void orderDetail(String ordersn) {
        OrderApi.getInstance()
                .orderDetail(ordersn)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<OrderDetail>>(getMView()) {
                    @Override
                    public void onSuccess(Data<OrderDetail> result) {
                        getMView().resultOrderDetail(result.getData());
                    }

                    @Override
                    public void onError(int error, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    public void orderCancel(String ordersn) {
        OrderApi.getInstance()
                .orderCancel(ordersn)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data>(getMView()) {
                    @Override
                    public void onSuccess(Data result) {
                        // Any success counts as cancelled; the response body is not read.
                        getMView().resultOrderCancel(true);
                    }

                    @Override
                    public void onError(int error, String msg) {
                        getMView().showToastMsg(msg);
                        // After the toast, the view also gets false, so both outcomes reach
                        // resultOrderCancel.
                        getMView().resultOrderCancel(false);
                    }
                });
    }

    /**
     * 支付前校验订单，返回支付方式及其参数
     */
    public void orderValidatePay(String ordersn, int payType) {
        // payType is sent as its decimal string; for example, 2 becomes "2".
        OrderApi.getInstance()
                .orderValidatePay(ordersn, String.valueOf(payType))
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<Data<PayValidate>>(getMView()) {
                    @Override
                    public void onSuccess(Data<PayValidate> result) {
                        getMView().resultValidatePay(result.getData());
                    }

                    @Override
                    public void onError(int error, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    public void getRefundReasonInfo() {
        OrderApi.getInstance()
                .getRefundReasonInfo()
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<RefundReasonData>(getMView()) {
                    @Override
                    public void onSuccess(RefundReasonData result) {
                        // The response type here is RefundReasonData rather than Data, so the
                        // reasons come from getResultList.
                        getMView().resultRefundReasonInfo(result.getResultList());
                    }

                    @Override
                    public void onError(int error, String msg) {
                        // Failure passes null with no toast, so the view must treat null as a
                        // failed load.
                        getMView().resultRefundReasonInfo(null);
                    }
                });
    }

    public void orderSubmitRefund(String ordersn, String orderId, String codeIds, String reasonId, String reason) {
        OrderApi.getInstance()
                .orderSubmitRefund(ordersn, orderId, codeIds, reasonId, reason)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<OrderRefundFrom>(getMView()) {
                    @Override
                    public void onSuccess(OrderRefundFrom result) {
                        // The whole response is handed to the view as the refund form.
                        getMView().resultRefundFrom(true, result);
                    }

                    @Override
                    public void onError(int error, String msg) {
                        // Failure sends false with a null form and no message.
                        getMView().resultRefundFrom(false, null);
                    }
                });
    }

    public void orderRedundProgress(String codeIds) {
        OrderApi.getInstance()
                .orderRedundProgress(codeIds)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<RefundProgress>(getMView()) {
                    @Override
                    public void onSuccess(RefundProgress result) {
                        getMView().resultRefundProgress(result);
                    }

                    @Override
                    public void onError(int error, String msg) {
                        getMView().showToastMsg(msg);
                    }
                });
    }

    /**
     * 我的电子码，每页10条
     */
    public void getMyEcodeList(String type, final int page) {
        // Page size is fixed at 10, and page is captured to flag page 1 as a refresh.
        OrderApi.getInstance()
                .getMyEcodeList(type, page, 10)
                .compose(getMView().bindLifecycle())
                .subscribe(new BaseObserver<QzEcodeData>(getMView()) {
                    @Override
                    public void onSuccess(QzEcodeData result) {
                        // A null result list is replaced by an empty one, the same rule as in
                        // orderList.
                        getMView().resultMyEcodeList(page == 1,
                                result.getResultList() == null ? new ArrayList<>() : result.getResultList());
                    }

                    @Override
                    public void onError(int error, String msg) {
                        // As with orderList, a failure calls loadMoreFail and then shows the
                        // message.
                        getMView().loadMoreFail();
                        getMView().showToastMsg(msg);
                    }
                });
    }
}
