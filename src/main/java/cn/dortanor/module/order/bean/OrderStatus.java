/*
 * Order status codes stored as strings, plus ORDER_STATUS holding the text "OrderStatus". No
 * constant is defined for "2".
 */
package cn.dortanor.module.order.bean;

/**
 * 订单 后台定制状态
 */

public class OrderStatus   {
    public static final String ORDER_STATUS = "OrderStatus";

    public static final String ORDER_STATUS_All = "0";
    public static final String ORDER_STATUS_PAY = "1";
    public static final String ORDER_STATUS_EMPLOY = "3";
    public static final String ORDER_STATUS_DONE = "4";
    public static final String ORDER_STATUS_REFUND = "5";
}
