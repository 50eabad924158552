/*
 * A base binding activity that implements both order view callback interfaces with empty bodies. A
 * subclass overrides only the results it cares about, and every callback it does not override
 * drops its data silently. For example, a subclass that skips resultOrderList gets no list
 * updates, and one that skips loadMoreFail gets no reaction to a failed page load.
 */
package cn.dortanor.module.order.base;

import androidx.viewbinding.ViewBinding;

import cn.dortanor.commonlib.base.BaseBindingActivity;
import cn.dortanor.module.order.bean.EvaluateInfo;
import cn.dortanor.module.order.bean.OrderDetail;
import cn.dortanor.module.order.bean.OrderHomeData;
import cn.dortanor.module.order.bean.OrderRefundFrom;
import cn.dortanor.module.order.bean.PayValidate;
import cn.dortanor.module.order.bean.QzEcode;
import cn.dortanor.module.order.bean.QzOrder;
import cn.dortanor.module.order.bean.RefundProgress;
import cn.dortanor.module.order.bean.RefundReason;
import cn.dortanor.module.order.mvp.IOrderEvaluteView;
import cn.dortanor.module.order.mvp.IOrderView;

import java.util.List;

/**
 * VB is the view binding type handed to BaseBindingActivity.
 */
public abstract class OrderBaseActivity<VB extends ViewBinding> extends BaseBindingActivity<VB> implements IOrderView, IOrderEvaluteView {

    @Override
    public void resultValidatePay(PayValidate payValidate) {

    }

    @Override
    public void resultOrderCancel(boolean result) {

    }

    @Override
    public void resultOrderList(boolean result, List<QzOrder> data) {

    }

    @Override
    public void loadMoreFail() {

    }

    @Override
    public void resultOrderDetail(OrderDetail data) {

    }

    @Override
    public void resultOrderHome(OrderHomeData data) {

    }

    @Override
    public void resultEvaluateInfo(EvaluateInfo result) {

    }

    @Override
    public void resultEvaluateCreate(boolean result, String message) {

    }

    @Override
    public void resultRefundReasonInfo(List<RefundReason> infos) {

    }

    @Override
    public void resultRefundFrom(boolean result, OrderRefundFrom refundFrom) {

    }

    @Override
    public void resultRefundProgress(RefundProgress info) {

    }

    @Override
    public void resultMyEcodeList(boolean isLoadMore, List<QzEcode> ecodes) {

    }
}
