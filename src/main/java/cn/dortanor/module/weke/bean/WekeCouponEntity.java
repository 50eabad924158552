package cn.dortanor.module.weke.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Wraps the home coupons as one adapter item with fixed type 46.
 */
public class WekeCouponEntity implements MultiItemEntity {

    private List<Coupon> coupons;

    public WekeCouponEntity(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    @Override
    public int getItemType() {
        return 46;
    }
}
