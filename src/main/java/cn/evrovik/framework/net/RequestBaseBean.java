/*
 * A serializable holder for a result code and a result message. It has no setters, so from outside
 * the class the values can only be filled by serialization or reflection.
 */
package cn.evrovik.framework.net;

import java.io.Serializable;

/**
 * 接口返回的基础结果：结果码与结果信息
 */
public class RequestBaseBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private String resultCode;
	private String resultMsg;

	public String getResultCode() {
		return resultCode;
	}

	public String getResultMsg() {
		return resultMsg;
	}
}
