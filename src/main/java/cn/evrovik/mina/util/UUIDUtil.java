/*
 * Masks off the sign bit of a random UUID's high half.
 */
package cn.evrovik.mina.util;

import java.util.UUID;

public class UUIDUtil {

	/**
	 * 由UUID得到的非负数
	 */
	public static long absNumUUID() {
		return UUID.randomUUID().getMostSignificantBits() & Long.MAX_VALUE;
	}
}
