/*
 * Holds the result of creating an order as read-only fields: order id and serial number, total
 * price, the subject and body text used for payment, the order time and a top flag. It has only
 * getters, so the values come from deserializing a response into this Data subclass.
 */
package cn.dortanor.module.quwan.bean;

import cn.dortanor.commonlib.base.Data;

/**
 * 创建订单的结果
 */
public class CreateOrderData extends Data {
    private String orderId;
    private String orderSN;
    private String sumPrice;
    private String paySubject;
    private String payBody;
    private long nowTime;//下单时间
    /**
     * isTop is the string "1" or "0", not a boolean, so compare it with equals rather than testing
     * for truth.
     */
    private String isTop;//是否置顶 1.置顶 0.不置顶

    public String getOrderId() {
        return orderId;
    }

    public String getOrderSN() {
        return orderSN;
    }

    public String getSumPrice() {
        return sumPrice;
    }

    public String getPaySubject() {
        return paySubject;
    }

    public String getPayBody() {
        return payBody;
    }

    public long getNowTime() {
        return nowTime;
    }

    public String getIsTop() {
        return isTop;
    }
}
