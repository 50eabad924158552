package cn.dortanor.module.weke.mvp;

import cn.dortanor.module.weke.bean.OrderCreateResult;
import cn.dortanor.module.weke.bean.WeKeSpecial;

import java.util.List;

/**
 * View for the order list and for order creation.
 */
public interface IWekeOrderView extends IWekeView {

    void resultWekeOrderList(boolean isRefresh, List<WeKeSpecial> list);

    /**
     * Receives the created order's result object after the create request succeeds, or null
     * after it fails.
     */
    void resultWekeOrderCreate(OrderCreateResult data);

}
