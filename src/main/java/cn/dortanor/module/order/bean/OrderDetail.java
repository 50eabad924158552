/*
 * Mutable holder for one order's details: identity, activity and buyer info, prices kept as
 * strings, timestamps as longs, refund and evaluation flags, and voucher code lists. Every listed
 * property is a public field and also has a getter and setter pair, and both paths read and write
 * the same field. There are two code lists, codeList and codes, and only codes starts as an empty
 * list.
 */
package cn.dortanor.module.order.bean;

import cn.dortanor.commonlib.base.BaseBean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetail extends BaseBean {
    /**
     * The class itself never reads these; they name the two values allowRefund is compared
     * against.
     */
    public static final int IS_ALLOW_REFUND_0 = 0;
    public static final int IS_ALLOW_REFUND_1 = 1;

    public String orderId;
    public String personTel;
    public String activityName;
    public String imgurl;
    public String orderStatusName;
    public String joinDate;
    public String personName;
    /**
     * Status is a string code, not an int, so comparisons must use equals with a string literal.
     */
    public String orderStatus;
    /**
     * Reads 0, the same as IS_ALLOW_REFUND_0, when never assigned.
     */
    public int allowRefund;
    public String payType;
    public String name;
    public String orderSN;
    public String activityId;
    /**
     * Money amounts are strings, so display code concatenates them as given and any arithmetic
     * needs parsing first.
     */
    public String sumPrice;
    public String discountPrice;
    /**
     * Timestamps are longs that read 0 when absent, while joinDate is held as a string.
     */
    public long payTime;
    public String skuName;
    public String buyAmount;
    public int dataType;
    public String dataId;
    public String coverImgUrl;

    public String courseId;


    public long orderDate;

    public int discountType;
    /**
     * ordersn and orderSN are two separate fields with their own accessors, so setting one leaves
     * the other unchanged.
     */
    public String ordersn;
    public int isEvaluate;

    /**
     * isTop is a string, unlike the int flags isEvaluate and isAnonymity.
     */
    public String isTop;
    public List<QzEcodeInfo> codeList;


    /**
     * These three have no accessors, so they are reached only through the public fields.
     */
    public int resultCode;
    public String resultMsg;
    public String _rc;
    /**
     * Starts as an empty list, so getCodes returns non-null unless setCodes is given null.
     */
    public List<QzEcodeInfo> codes = new ArrayList<>();

    /**
     * Evaluation values kept with the order: price, score and content as strings, and anonymity as
     * an int.
     */
    public String price;
    public String score;
    public String content;
    public int isAnonymity;

    public String getOrderSN() {
        return orderSN;
    }

    public void setOrderSN(String orderSN) {
        this.orderSN = orderSN;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getJoinDate() {
        return joinDate;
    }

    public void setJoinDate(String joinDate) {
        this.joinDate = joinDate;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public void setOrderStatusName(String orderStatusName) {
        this.orderStatusName = orderStatusName;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getPersonName() {
        return personName;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getPersonTel() {
        return personTel;
    }

    public void setPersonTel(String personTel) {
        this.personTel = personTel;
    }

    public int getAllowRefund() {
        return allowRefund;
    }

    public void setAllowRefund(int allowRefund) {
        this.allowRefund = allowRefund;
    }

    /**
     * Can return null, because codeList has no initialiser, unlike codes.
     */
    public List<QzEcodeInfo> getCodeList() {
        return codeList;
    }

    public void setCodeList(List<QzEcodeInfo> codeList) {
        this.codeList = codeList;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(int isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getIsAnonymity() {
        return isAnonymity;
    }

    public void setIsAnonymity(int isAnonymity) {
        this.isAnonymity = isAnonymity;
    }

    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    /**
     * Reads ordersn, not orderSN; the two getters return different fields.
     */
    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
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

    public String getSumPrice() {
        return sumPrice;
    }

    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    /**
     * Returns 0 when payTime was never set.
     */
    public long getPayTime() {
        return payTime;
    }

    public void setPayTime(long payTime) {
        this.payTime = payTime;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public String getSkuName() {
        return skuName;
    }

    public void setSkuName(String skuName) {
        this.skuName = skuName;
    }

    public String getBuyAmount() {
        return buyAmount;
    }

    public void setBuyAmount(String buyAmount) {
        this.buyAmount = buyAmount;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public long getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(long orderDate) {
        this.orderDate = orderDate;
    }

    public int getDiscountType() {
        return discountType;
    }

    public void setDiscountType(int discountType) {
        this.discountType = discountType;
    }

    /**
     * Returns the empty list created at construction unless setCodes replaced it.
     */
    public List<QzEcodeInfo> getCodes() {
        return codes;
    }

    public void setCodes(List<QzEcodeInfo> codes) {
        this.codes = codes;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
