/*
 * Read-only record of an activity the user follows: id, name, price, cover image, sold count,
 * area, age range and several status flags. Every field, numbers and flags included, is a String,
 * so callers compare or parse them themselves. It is Serializable and has only getters.
 */
package cn.dortanor.module.quwan.bean;

import java.io.Serializable;

/**
 * 我关注的活动，数值和标志也都是字符串
 */
public class QuXueMyCare implements Serializable {
    private String id;
    private String name;
    private String price;
    private String coverImgUrl;
    private String soldCount;
    private String area;
    /**
     * fromAge and endAge bound the age range as text; nothing here checks that fromAge is not
     * above endAge.
     */
    private String fromAge;
    private String endAge;
    private String applyStatus;
    /**
     * isSoldOut and isLowPrice are flags held as strings; this class does not check their values.
     */
    private String isSoldOut;
    private String isLowPrice;
    private String status;//3为已结束

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public String getSoldCount() {
        return soldCount;
    }

    public String getArea() {
        return area;
    }

    public String getFromAge() {
        return fromAge;
    }

    public String getEndAge() {
        return endAge;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public String getIsSoldOut() {
        return isSoldOut;
    }

    public String getIsLowPrice() {
        return isLowPrice;
    }

    public String getStatus() {
        return status;
    }
}
