/*
 * Groups string constants whose values are the constant names in camel case, e.g. ORDER_STATUS_PAY
 * is "OrderStatusPay"; it has no state or methods.
 */
package cn.dortanor.ybt.quxue.bean;

public class OrderStatus {

	public static final String ORDER_STATUS_All = "OrderStatusAll";
	public static final String ORDER_STATUS_PAY = "OrderStatusPay";
	public static final String ORDER_STATUS_DONE = "OrderStatusDone";
	public static final String ORDER_STATUS_REFUND = "OrderStatusRefund";
	public static final String ORDER_STATUS_EMPLOY = "OrderStatusEmploy";
	public static final String ORDER_STATUS = "OrderStatus";
}
