package cn.dortanor.module.quwan.base;

/**
 * 存储 趣玩相关的常量
 */
public class QunwanCommon {
	// 0 活动 >根据activityType = 0
	public static final String ORDER_TYPE_0 = "0";
	//1 商城 >根据activityType = 1
	public static final String ORDER_TYPE_1 = "1";
}
