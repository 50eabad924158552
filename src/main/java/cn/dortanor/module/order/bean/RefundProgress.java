/*
 * Holds one refund record as plain fields with getters and setters and no logic: identifiers, a
 * price and dates kept as strings, a cover image URL, an activity name and an integer status.
 * Nothing validates or converts the values, so whatever a setter receives is exactly what the
 * matching getter returns.
 */
package cn.dortanor.module.order.bean;

import cn.dortanor.commonlib.base.Data;

public class RefundProgress extends Data {

    /**
     * Named values for refundStatus; setRefundStatus accepts any int, so a status other than 0, 1
     * or 2 is stored as it is.
     */
    public final static int REFUND_STATUS_0 = 0;
    public final static int REFUND_STATUS_1 = 1;
    public final static int REFUND_STATUS_2 = 2;


    private String refundId;
    private String refundSN;
    /**
     * Kept as text, not a number, so any arithmetic or comparison on the price needs parsing by
     * the caller.
     */
    private String refundPrice;
    private String code;
    /**
     * Dates here are strings in whatever form they were set; nothing in this class parses or
     * formats them.
     */
    private String createDate;
    private String activityName;//活动名
    private String coverImgUrl;

    /**
     * Starts at 0, the same value as REFUND_STATUS_0, so a record whose status was never set
     * cannot be told apart from one set to that constant.
     */
    private int refundStatus;
    private String operateDate;
    private String finishDate;//完成时间

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public String getRefundSN() {
        return refundSN;
    }

    public void setRefundSN(String refundSN) {
        this.refundSN = refundSN;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public void setRefundPrice(String refundPrice) {
        this.refundPrice = refundPrice;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }


    public int getRefundStatus() {
        return refundStatus;
    }

    public void setRefundStatus(int refundStatus) {
        this.refundStatus = refundStatus;
    }

    public String getOperateDate() {
        return operateDate;
    }

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public void setFinishDate(String finishDate) {
        this.finishDate = finishDate;
    }
}
