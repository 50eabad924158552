/*
 * Payment validation result in which payType selects the field that carries the payload.
 * PAY_WECHAT (2) uses the WeChatPay object in wxPay, and PAY_ALI (1) uses the string in aliPay.
 */
package cn.dortanor.module.order.bean;

import cn.dortanor.commonlib.base.BaseBean;

public class PayValidate extends BaseBean {

    //支付类型 1支付宝2微信
    public static final int PAY_ALI = 1;
    public static final int PAY_WECHAT = 2;

    /**
     * Reads 0 when unset, which matches neither PAY_ALI nor PAY_WECHAT.
     */
    private int payType;
    private WeChatPay wxPay;
    private String aliPay;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public WeChatPay getWxPay() {
        return wxPay;
    }

    public void setWxPay(WeChatPay wxPay) {
        this.wxPay = wxPay;
    }

    public String getAliPay() {
        return aliPay;
    }

    public void setAliPay(String aliPay) {
        this.aliPay = aliPay;
    }
}
