package cn.dortanor.ybt.quxue.bean;

import java.io.Serializable;
import java.util.List;

public class OrderDetail implements Serializable{
	/**
	 * These are the values for allowRefund, which is an int, unlike the string status fields.
	 */
	public static final int IS_ALLOW_REFUND_0 = 0;//不可以退票
	public static final int IS_ALLOW_REFUND_1 = 1;//可以退票
	public String activityName;
	public String personTel;
	public String coverImgUrl;
	public String skuName;
	public String orderDate;
	public String orderStatusName;
	public String orderStatus;
	public String orderId;
	public String buyAmount;
	public String price;
	public String sumPrice;
	public String activityId;
	public String payType;//支付类型 1.微信支付 2.支付宝支付
	public String joinDate;//加入日期
	public String isEvaluate;//是否评价 0.未评 1.已评
	public String orderSN;//订单号
	
	public int isAnonymity;//是否匿名
	public String content;//评论
	public String score; //评论的分数
	public List<QzEcodeInfo> codeList;//电子码列表
	public String personName;//预约人姓名
	public String isTop;//是否置顶 1.置顶 0.不置顶
	
	public String resultMsg;//错误信息
	/**
	 * resultCode is an int, while _rc carries the same kind of code as a string.
	 */
	public int resultCode;//错误码(1请求成功，0请求错误)
	public String _rc;//返回码(1请求成功，0请求错误)
	public  int allowRefund;
}
