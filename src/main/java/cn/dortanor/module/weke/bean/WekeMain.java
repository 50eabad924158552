/*
 * Groups four home-page lists (banners, categories, free courses and coupons) behind getters only.
 * The class has no setters and never initialises the lists, so any getter returns null when its
 * field was never filled. Banner and Classify are nested read-only holders for single entries in
 * the first two lists.
 */
package cn.dortanor.module.weke.bean;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

/**
 * 微课首页：轮播、分类、限免课程和优惠券
 */
public class WekeMain extends BaseBean {
    private List<Banner> banners;
    private List<Classify> types;
    private List<Course> frees;
    private List<Coupon> coupons;

    /**
     * Each getter returns the stored list itself, so a change made by one caller is seen by every
     * later caller.
     */
    public List<Banner> getBanners() {
        return banners;
    }

    public List<Classify> getTypes() {
        return types;
    }

    public List<Course> getFrees() {
        return frees;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public static class Banner extends BaseBean {
        private int type;//跳转类型
        private String dataId;
        private String name;
        private String linkurl;
        private String logo;

        public int getType() {
            return type;
        }

        public String getDataId() {
            return dataId;
        }

        public String getName() {
            return name;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public String getLogo() {
            return logo;
        }
    }

    public static class Classify extends BaseBean {
        /**
         * typeId is an int while Banner's dataId is a String, so comparing them needs a
         * conversion.
         */
        private int typeId;
        private String name;
        private String imgurl;
        private String eventId;//统计事件id

        public int getTypeId() {
            return typeId;
        }

        public String getName() {
            return name;
        }

        public String getImgurl() {
            return imgurl;
        }

        public String getEventId() {
            return eventId;
        }
    }
}
