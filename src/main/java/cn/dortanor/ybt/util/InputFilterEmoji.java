/*
 * Removes emoji-range characters from text as it is typed or pasted. `filter` scans `source[start,
 * end)` and returns null when nothing is removed, which keeps the input unchanged. Otherwise it
 * returns the cleaned text and shows a short toast.
 */
package cn.dortanor.ybt.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

/**
 * 输入框过滤表情: 去掉输入里的表情符号, 有去掉的就提示一次
 */
public class InputFilterEmoji implements InputFilter {
	private Context mContext;

	public InputFilterEmoji(Context context) {
		mContext = context;
	}

	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		// `kept` stays null until the first removed character, then starts with the clean prefix.
		// So input without emoji allocates nothing. Example: "ab", a surrogate pair, "c": at index
		// 2 `kept` becomes "ab", both surrogate halves are skipped, "c" is appended, and "abc" is
		// returned.
		StringBuilder kept = null;
		for (int i = start; i < end; i++) {
			char c = source.charAt(i);
			if (isEmojiChar(c)) {
				if (kept == null) {
					kept = new StringBuilder(source.subSequence(start, i));
				}
			} else if (kept != null) {
				kept.append(c);
			}
		}
		if (kept == null) {
			// 没有表情, 原样输入
			return null;
		}
		// A null context still filters; it only skips the toast.
		if (mContext != null) {
			Toast.makeText(mContext, "不支持输入表情", Toast.LENGTH_SHORT).show();
		}
		return kept.toString();
	}

	/**
	 * 代理对(U+1F000 起的表情)和杂项符号、装饰符号区的字符
	 */
	private static boolean isEmojiChar(char c) {
		// `isSurrogate` drops both halves of any supplementary character. 0xFE0F and 0x200D are
		// the Unicode variation selector-16 and zero-width joiner that glue emoji sequences.
		return Character.isSurrogate(c)
				|| (c >= 0x2600 && c <= 0x27BF)
				|| (c >= 0x2B00 && c <= 0x2BFF)
				|| c == 0xFE0F || c == 0x200D;
	}
}
