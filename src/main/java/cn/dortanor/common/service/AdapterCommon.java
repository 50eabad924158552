/*
 * Shared integer view-type codes for multi-item list adapters; each item reports one through
 * getItemType, and the adapter picks its row layout by that number, so every code here is
 * distinct.
 */
package cn.dortanor.common.service;

public class AdapterCommon {
    public static final int TYPE_TITLE = 1;//标题
    /**
     * Reported by every AdapterLine instance.
     */
    public static final int TYPE_ITEM_DIVIDER = 100;



    public static final int TYPE_WEIKE_COURSE = 30;//课程
    public static final int TYPE_WEIKE_AUDIO= 31;//音频
    public static final int TYPE_WEIKE_VIDEO= 32;//视频
    public static final int TYPE_WEIKE_MSG_CONSUL= 33;//消息提问
    public static final int TYPE_WEIKE_MSG_COMMENT = 34;//消息评价
    public static final int TYPE_WEIKE_CONSULT_INPUT = 35;//评价输入
    public static final int TYPE_WEIKE_CONSULT_LIST = 36;//提问列表



    public static final int  TYPE_WEKE_FREE = 44;//限免专区
    public static final int  TYPE_WEKE_SPECIAL = 45;//名师专栏
    public static final int  TYPE_WEKE_COUPON = 46;//优惠券

    public static final int TYPE_BOTTOM = 9;



}
