/*
 * Strips emoji-related chars one at a time into a new string; null stays null.
 */
package cn.dortanor.ybt.util;

/**
 * 过滤文字里的表情符号
 */
public class EmojiFilter {

	/**
	 * 去掉代理对(U+1F000 起的表情)和杂项符号、装饰符号区的字符
	 */
	public static String filterEmoji2(String source) {
		if (source == null) {
			return null;
		}
		StringBuilder buf = new StringBuilder(source.length());
		for (int i = 0; i < source.length(); i++) {
			char c = source.charAt(i);
			// Both halves of a surrogate pair are dropped, so "a" + U+1F600 + "b" becomes "ab",
			// and every character outside the Basic Multilingual Plane is removed.
			if (Character.isSurrogate(c)
					|| (c >= 0x2600 && c <= 0x27BF)
					|| (c >= 0x2B00 && c <= 0x2BFF)
					|| c == 0xFE0F || c == 0x200D) {
				continue;
			}
			buf.append(c);
		}
		return buf.toString();
	}
}
