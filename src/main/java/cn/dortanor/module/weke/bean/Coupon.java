/*
 * Data holder for one course coupon: ids, display texts, a price kept as text, an end time, and
 * type, status and claim flags.
 */
package cn.dortanor.module.weke.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 微课优惠券
 */
public class Coupon extends BaseBean {
    private String couponId;
    private String specialId;
    private String name;
    private String price;
    private String rule;
    private String typeName;
    private int type;//2为专题券
    private int status;
    private long enddate;
    private int isHaving;//1为已领取

    public String getCouponId() {
        return couponId;
    }

    public String getSpecialId() {
        return specialId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getRule() {
        return rule;
    }

    public String getTypeName() {
        return typeName;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public long getEnddate() {
        return enddate;
    }

    public int getIsHaving() {
        return isHaving;
    }

    /**
     * isHaving is the only field with a setter, so the claim flag is the one value code can change
     * after the object is filled.
     */
    public void setIsHaving(int isHaving) {
        this.isHaving = isHaving;
    }
}
