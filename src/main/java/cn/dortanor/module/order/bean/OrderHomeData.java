/*
 * Read-only payload for the order home screen. It holds per-status order counts, a page of recent
 * orders and the followed items, and any part reads null if never populated.
 */
package cn.dortanor.module.order.bean;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

public class OrderHomeData extends BaseBean {

    private OrderNum orderNum;
    /**
     * 最近下单分页
     */
    private List<QzOrder> orderList;
    /**
     * 我的关注
     */
    private List<OrderMyCare> followList;

    public OrderNum getOrderNum() {
        return orderNum;
    }

    public List<QzOrder> getOrderList() {
        return orderList;
    }

    public List<OrderMyCare> getFollowList() {
        return followList;
    }
}
