/*
 * A serializable holder for the five lists that make up one page of this content: banners,
 * activities, coupons, specials and free courses. Each list has a plain getter and setter and is
 * null until it is set.
 */
package cn.dortanor.ybt.ui.main.bean;

import cn.dortanor.ybt.quxue.bean.ActivityListBean;
import cn.dortanor.ybt.ui.square.entity.YBT_SquareTopicBannerResponse_struct;
import cn.dortanor.module.weke.bean.Coupon;
import cn.dortanor.module.weke.bean.Course;
import cn.dortanor.module.weke.bean.Special;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes each element of these lists, so every element type must
 * be serializable at runtime or writing fails with NotSerializableException.
 */
public class Qinzi implements Serializable {

    /**
     * Uses the nested Banner type from the square topic response, the same type that
     * QinziTopicEntity carries.
     */
    private List<YBT_SquareTopicBannerResponse_struct.Banner> bannerlist;
    private List<ActivityListBean> activitylist;
    private List<Coupon> coupons;
    private List<Special> specials;
    /**
     * Holds Course objects, unlike specials, which holds Special objects.
     */
    private List<Course> frees;


    public List<YBT_SquareTopicBannerResponse_struct.Banner> getBannerlist() {
        return bannerlist;
    }

    public void setBannerlist(List<YBT_SquareTopicBannerResponse_struct.Banner> bannerlist) {
        this.bannerlist = bannerlist;
    }

    public List<ActivityListBean> getActivitylist() {
        return activitylist;
    }

    public void setActivitylist(List<ActivityListBean> activitylist) {
        this.activitylist = activitylist;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<Coupon> coupons) {
        this.coupons = coupons;
    }

    public List<Special> getSpecials() {
        return specials;
    }

    public void setSpecials(List<Special> specials) {
        this.specials = specials;
    }

    public List<Course> getFrees() {
        return frees;
    }

    public void setFrees(List<Course> frees) {
        this.frees = frees;
    }
}
