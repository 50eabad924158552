/*
 * Holds the display data for one order in public fields, and is Serializable so an instance can be
 * written to or read from a byte stream. Getters cover only some of the fields and there are no
 * setters, so code assigns the fields directly.
 */
package cn.dortanor.module.order.bean;

import java.io.Serializable;

/**
 * Shares field names with OrderDetail. endDate appears only here.
 */
public class QzOrder implements Serializable{
    public String activityName;
    public String coverImgUrl;
    public String skuName;
    /**
     * orderDate and endDate are held as longs, while the amount and price fields below are plain
     * strings that this class never parses.
     */
    public long orderDate;
    public String orderStatusName;
    public String orderStatus;
    public String orderId;
    public String orderSN;
    public String buyAmount;
    public String sumPrice;
    public String activityId;
    public long endDate;
    public String isTop;//是否置顶 1.置顶 0.不置顶
    public String name;
    public String imgurl;
    /**
     * ordersn is separate from orderSN, and getOrdersn returns only this lowercase one.
     */
    public String ordersn;
    public int dataType;//3为趣玩活动订单

    public String getActivityId() {
        return activityId;
    }

    public String getBuyAmount() {
        return buyAmount;
    }

    public int getDataType() {
        return dataType;
    }

    public long getEndDate() {
        return endDate;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getIsTop() {
        return isTop;
    }

    public String getName() {
        return name;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getSkuName() {
        return skuName;
    }

    public String getSumPrice() {
        return sumPrice;
    }
}
