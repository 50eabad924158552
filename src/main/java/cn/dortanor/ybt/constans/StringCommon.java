/*
 * A single string key, ge_xin_data, shared through a public constant.
 */
package cn.dortanor.ybt.constans;

public class StringCommon {
	public static final String GE_XIN_DATA = "ge_xin_data";
}
