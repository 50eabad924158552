/*
 * Response returned after submitting a refund, built on Data. It carries the refund id, the refund
 * serial number and the creation date, all held as strings.
 */
package cn.dortanor.module.order.bean;

import cn.dortanor.commonlib.base.Data;

/**
 * 提交退款返回信息
 */
public class OrderRefundFrom extends Data {

    private String refundId;
    private String refundSN;
    private String createDate;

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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}
