/*
 * One voucher code with its QR address, price, status code and status label. The CODE_STATUS
 * constants are the strings "1" to "5" for comparison with codeStatus, and price is a double,
 * unlike the string prices in the order beans.
 */
package cn.dortanor.module.order.bean;

import cn.dortanor.commonlib.base.BaseBean;

/**
 * 券码
 */

public class QzEcodeInfo extends BaseBean {

    public static final String CODE_STATUS_1 = "1";
    public static final String CODE_STATUS_2 = "2";
    public static final String CODE_STATUS_3 = "3";
    public static final String CODE_STATUS_4 = "4";
    public static final String CODE_STATUS_5 = "5";

    /**
     * 电子券码
     */
    public String code;
    /**
     * 二维码地址
     */
    public String url;
    /**
     * 价格
     */
    public double price;
    /**
     * 状态
     */
    public String codeStatus;
    /**
     * 电子券状态
     */
    public String codeStatusName;
    /**
     * 电子券编号
     */
    public String codeId;

}
