/*
 * Lists the callbacks through which OrderPresenter returns order results to the screen. They cover
 * home data, order lists, details, cancel, pay validation, refund reasons, refund submission,
 * refund progress and electronic codes. The two paged lists get a refresh flag that is true for
 * page 1, and loadMoreFail signals a failed page of either list.
 */
package cn.dortanor.module.order.mvp;

import cn.priraren.framework.mvp.BaseMvpView;
import cn.dortanor.module.order.bean.OrderDetail;
import cn.dortanor.module.order.bean.OrderHomeData;
import cn.dortanor.module.order.bean.OrderRefundFrom;
import cn.dortanor.module.order.bean.PayValidate;
import cn.dortanor.module.order.bean.QzEcode;
import cn.dortanor.module.order.bean.QzOrder;
import cn.dortanor.module.order.bean.RefundProgress;
import cn.dortanor.module.order.bean.RefundReason;

import java.util.List;

public interface IOrderView extends BaseMvpView {
    void resultValidatePay(PayValidate payValidate);

    void resultOrderCancel(boolean result);

    /**
     * refresh is true when page 1 was loaded
     */
    void resultOrderList(boolean refresh, List<QzOrder> data);

    void loadMoreFail();

    void resultOrderDetail(OrderDetail data);

    void resultOrderHome(OrderHomeData data);

    /**
     * Gets null rather than an empty list when the reason request fails.
     */
    void resultRefundReasonInfo(List<RefundReason> infos);

    void resultRefundFrom(boolean result, OrderRefundFrom refundFrom);

    void resultRefundProgress(RefundProgress info);

    /**
     * refresh is true when page 1 was loaded
     */
    void resultMyEcodeList(boolean refresh, List<QzEcode> ecodes);
}
