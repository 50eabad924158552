/*
 * Holds one followed activity entry as read-only strings: its id, name, image address, price and
 * two flags. isLowPrice and status are strings, so callers compare them as text, such as "1" or
 * "3", not as numbers.
 */
package cn.dortanor.module.order.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 我的关注
 */
public class OrderMyCare extends BaseBean {
    private String activityId;
    private String name;
    private String imgurl;
    private String price;
    private String isLowPrice;//1为最低价
    private String status;//3为已结束

    public String getActivityId() {
        return activityId;
    }

    public String getName() {
        return name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public String getPrice() {
        return price;
    }

    public String getIsLowPrice() {
        return isLowPrice;
    }

    public String getStatus() {
        return status;
    }
}
