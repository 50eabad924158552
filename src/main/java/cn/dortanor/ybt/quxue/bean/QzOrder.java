package cn.dortanor.ybt.quxue.bean;

import java.io.Serializable;

/**
 * Shares field names with OrderDetail, all as strings. endDate appears only here.
 */
public class QzOrder implements Serializable{
    public String activityName;
    public String coverImgUrl;
    public String skuName;
    public String orderDate;
    public String orderStatusName;
    public String orderStatus;
    public String orderId;
    public String orderSN;
    public String buyAmount;
    public String sumPrice;
    public String activityId;
    public String endDate;
    public String isTop;//是否置顶 1.置顶 0.不置顶
}
