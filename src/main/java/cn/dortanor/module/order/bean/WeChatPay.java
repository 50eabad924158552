/*
 * Groups six string parameters of a WeChat payment request, from app id through signature, as
 * private fields set from outside this class.
 */
package cn.dortanor.module.order.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 微信支付参数，原样交给微信支付服务
 */
public class WeChatPay extends BaseBean {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;

}
