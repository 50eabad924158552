/*
 * Callbacks for coupon screens: one receives a paged coupon wrapper, one the plain list of coupons
 * usable for one item, and one the row position whose coupon was claimed.
 */
package cn.dortanor.module.weke.mvp;

import cn.dortanor.module.weke.bean.Coupon;
import cn.dortanor.module.weke.bean.WekeCouponData;

import java.util.List;

public interface IWekeCouponView extends IWekeView {
    void resultWekeCouponList(boolean isRefresh, WekeCouponData list);
    void resultWekeCouponUseList(List<Coupon> list);

    void resultWekeCouponSave(int positon);
}
