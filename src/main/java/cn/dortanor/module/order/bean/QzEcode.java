/*
 * Voucher group for one activity and order, holding ids, activity name, expiry text and its list
 * of codes. All are public fields with no accessors, and codeList stays null unless assigned.
 */
package cn.dortanor.module.order.bean;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

public class QzEcode extends BaseBean {


    /**
     * 活动 id
     */
    public String activityId;
    /**
     * 活动 name
     */
    public String activityName;
    /**
     * 券码列表
     */
    public List<QzEcodeInfo> codeList;
    /**
     * 有效期至
     */
    public String expireTime;
    /**
     * 订单 id
     */
    public String orderId;
    /**
     * 订单编号
     */
    public String ordersn;
}
