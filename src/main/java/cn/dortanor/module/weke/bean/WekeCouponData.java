/*
 * Holds two Coupon lists, coupons and userCoupons; neither has a setter or initialiser, so either
 * may be null and callers should check before iterating.
 */
package cn.dortanor.module.weke.bean;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

public class WekeCouponData extends BaseBean {

    private List<Coupon> coupons;
    private List<Coupon> userCoupons;

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public List<Coupon> getUserCoupons() {
        return userCoupons;
    }
}
