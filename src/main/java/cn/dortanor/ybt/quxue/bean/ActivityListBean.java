package cn.dortanor.ybt.quxue.bean;

import java.io.Serializable;

/**
 * Flags such as isTop, isNew, isSoldOut and buyStatus are strings, so compare them as text like
 * "1"; only nowTime is numeric.
 */
public class ActivityListBean implements Serializable{
	public String id;//活动ID
	public String price;//原始价格
	public String name;//商品名称
	public String isTop;//是否置顶 1.置顶 0.不置顶
	public String coverImgUrl;//封面
	public String endAge;//结束年龄
	public String fromAge; //起始年龄
	public String endTime;//获取最晚时间
	public String fromTime;//活动开始时间
	public String totalAmount;//活动名额
	public String status; //活动状态
	public long nowTime; //当前服务器时间
	public String applyEndDate;//报名截止日期
	public String applyFromDate;//报名开始日期
	public String area;//活动地区
	public String buyStatus;//活动限额状态 1.无限额 2.可限额 ，3.售罄
	public String soldCount;//活动报名名额
	public String isNew;//是否为最新活动 1.最新活动，0.不是
	public String isSoldOut;//活动是否售罄 1.售罄，0.正常
	public String isLowPrice;//是否为低价 1.低价，0.普通价格
	public String soldShowType;//是否显示售罄 1.显示，0.不显示
	public String applyStatus;//报名审核状态 报名审核状态 0.无需审核 1.待审核 2.审核通过 3.审核拒绝
	public String url;
}
