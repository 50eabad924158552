/*
 * Data holder for one course series. It holds ids, display texts, price and SKU, counters, and
 * purchase and promotion flags. It also holds the nested Sale with the promotion terms and lists
 * of its courses, coupons and comments. The getters return the stored lists themselves, so changes
 * made through them change this object.
 */
package cn.dortanor.module.weke.bean;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.List;

/**
 * 微课专题
 */
public class Special extends BaseBean {
    private String specialId;
    /**
     * id has a setter but no getter and is separate from specialId, so setting it does not change
     * what getSpecialId returns.
     */
    private String id;
    private String courseId;
    private String name;
    private String imgurl;
    private String content;
    private String price;
    private String skuItemId;
    /**
     * The total, view and comment counts are Strings, while downNum is an int with a setter.
     */
    private String totalNum;
    private String viewNum;
    private String commentNum;
    private int downNum;
    private int isBuy;
    private int isNew;
    private int isDiscount;//1为促销
    /**
     * getDiscountInfo returns the Sale as stored; the class does not tie it to isDiscount.
     */
    private Sale discountInfo;
    private List<Course> courseList;
    private List<Coupon> coupons;
    private List<WekeComment> comments;

    public String getSpecialId() {
        return specialId;
    }

    public void setSpecialId(String specialId) {
        this.specialId = specialId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getContent() {
        return content;
    }

    public String getPrice() {
        return price;
    }

    public String getSkuItemId() {
        return skuItemId;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getViewNum() {
        return viewNum;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public int getDownNum() {
        return downNum;
    }

    public void setDownNum(int downNum) {
        this.downNum = downNum;
    }

    public int getIsBuy() {
        return isBuy;
    }

    public int getIsNew() {
        return isNew;
    }

    public int getIsDiscount() {
        return isDiscount;
    }

    public Sale getDiscountInfo() {
        return discountInfo;
    }

    public List<Course> getCourseList() {
        return courseList;
    }

    public List<Coupon> getCoupons() {
        return coupons;
    }

    public List<WekeComment> getComments() {
        return comments;
    }

    /**
     * 促销：type 1特价(starttime到endtime之间)，2秒杀(starttime之后)
     */
    public static class Sale extends BaseBean {
        private int type;
        private long starttime;
        private long endtime;
        /**
         * This price and skuItemId belong to the promotion and are separate from the series' own
         * price and skuItemId.
         */
        private String price;
        private String skuItemId;
        private String currentAmount;//剩余数量

        public int getType() {
            return type;
        }

        public long getStarttime() {
            return starttime;
        }

        public long getEndtime() {
            return endtime;
        }

        public String getPrice() {
            return price;
        }

        public String getSkuItemId() {
            return skuItemId;
        }

        public String getCurrentAmount() {
            return currentAmount;
        }
    }
}
