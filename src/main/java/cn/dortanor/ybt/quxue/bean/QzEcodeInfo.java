/*
 * One code entry with id, price, code, link and status; codeStatus holds the strings "1" to "5"
 * defined below.
 */
package cn.dortanor.ybt.quxue.bean;

import java.io.Serializable;

public class QzEcodeInfo implements Serializable{
    public static final String CODE_STATUS_1 = "1"; //有效
    public static final String CODE_STATUS_2 = "2"; //失效
    public static final String CODE_STATUS_3 = "3"; //已使用
    public static final String CODE_STATUS_4 = "4"; //待支付
    public static final String CODE_STATUS_5 = "5"; //已退单
    
    public String codeId;
    public double price;
    public String code;
    public String url;
    /**
     * Compare with the CODE_STATUS_ strings, not numbers; codeStatusName carries the display text.
     */
    public String codeStatus;
    public String codeStatusName;
}
