/*
 * Holds the WeChat app ID used by the payment code.
 */
package cn.dortanor.ybt.Pay.wechatpay;

public class WechatPayConfig {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
