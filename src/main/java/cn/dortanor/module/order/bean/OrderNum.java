/*
 * Order counts per status bucket: awaiting payment, awaiting use, refund and consumed. Each count
 * defaults to 0 and has a getter and a setter.
 */
package cn.dortanor.module.order.bean;

public class OrderNum {

    /**
     * 待付款数量
     */
    private int waitingPay;
    /**
     * 待消费数量
     */
    private int payConfirmed;
    /**
     * 退款
     */
    private int refund;
    /**
     * 消费完成
     */
    private int consumed;

    public int getWaitingPay() {
        return waitingPay;
    }

    public int getPayConfirmed() {
        return payConfirmed;
    }

    public void setWaitingPay(int waitingPay) {
        this.waitingPay = waitingPay;
    }

    public void setPayConfirmed(int payConfirmed) {
        this.payConfirmed = payConfirmed;
    }

    public int getConsumed() {
        return consumed;
    }

    public void setConsumed(int consumed) {
        this.consumed = consumed;
    }

    public int getRefund() {
        return refund;
    }

    public void setRefund(int refund) {
        this.refund = refund;
    }
}
