package cn.dortanor.ybt.util.pay;

import cn.dortanor.module.order.bean.PayValidate;

/**
 * 下单后的支付数据(支付类型 1支付宝 2微信, 及各自的支付参数), 与订单模块的 PayValidate 相同
 */
public class PayData extends PayValidate {
	private static final long serialVersionUID = 1L;
}
