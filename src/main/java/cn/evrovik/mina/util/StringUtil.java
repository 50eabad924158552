/*
 * Null-safe blank check; trim strips only characters up to U+0020, so other whitespace counts as
 * content.
 */
package cn.evrovik.mina.util;

public class StringUtil {

	/**
	 * 非null且含有空白以外的字符
	 */
	public static boolean isNotBlank(String str) {
		return str != null && str.trim().length() > 0;
	}
}
