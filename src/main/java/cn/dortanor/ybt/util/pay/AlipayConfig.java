/*
 * Serializable bean holding the Alipay payment parameters, each with a plain getter and setter.
 * There is no validation and no defaults: unset strings stay null and `payType` stays 0. Being
 * `Serializable`, it can travel in an Intent extra or Bundle between screens.
 */
package cn.dortanor.ybt.util.pay;

import java.io.Serializable;

/**
 * 支付宝支付配置
 */
public class AlipayConfig implements Serializable {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible field changes.
	 * Changing it makes previously serialized data fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;

	private String input_charset;
	private String it_b_pay;
	private String notify_url;
	private String partner;
	private String seller_id;
	private String service;
	/**
	 * The signature is stored exactly as given; nothing here computes or checks it against
	 * `sign_type`.
	 */
	private String sign;
	private String sign_type;
	private int payType;

	public String getInput_charset() {
		return input_charset;
	}

	public void setInput_charset(String input_charset) {
		this.input_charset = input_charset;
	}

	public String getIt_b_pay() {
		return it_b_pay;
	}

	public void setIt_b_pay(String it_b_pay) {
		this.it_b_pay = it_b_pay;
	}

	public String getNotify_url() {
		return notify_url;
	}

	public void setNotify_url(String notify_url) {
		this.notify_url = notify_url;
	}

	public String getPartner() {
		return partner;
	}

	public void setPartner(String partner) {
		this.partner = partner;
	}

	public String getSeller_id() {
		return seller_id;
	}

	public void setSeller_id(String seller_id) {
		this.seller_id = seller_id;
	}

	public String getService() {
		return service;
	}

	public void setService(String service) {
		this.service = service;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public String getSign_type() {
		return sign_type;
	}

	public void setSign_type(String sign_type) {
		this.sign_type = sign_type;
	}

	public int getPayType() {
		return payType;
	}

	public void setPayType(int payType) {
		this.payType = payType;
	}
}
