/*
 * Builds EditText input filters: one strips emoji-range code points from typed or pasted text,
 * another caps length at a given count and shows a toast through ToastUtils whenever input is cut.
 */
package cn.priraren.framework.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 输入框过滤器
 */
public class InputFilterUtil {

    /**
     * 过滤表情符号
     */
    public static InputFilter getEmojiInputFilter() {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Stays null while no emoji is seen; returning null tells the framework to accept
                // the source unchanged, so plain text costs no copy.
                StringBuilder sb = null;
                for (int i = start; i < end; ) {
                    int codePoint = Character.codePointAt(source, i);
                    int count = Character.charCount(codePoint);
                    if (isEmoji(codePoint)) {
                        if (sb == null) {
                            // At the first emoji, everything before it is copied, and later
                            // non-emoji code points are appended; e.g. "a😀b" yields "ab", and
                            // all-emoji input yields an empty builder, dropping the whole
                            // insertion.
                            sb = new StringBuilder(source.subSequence(start, i));
                        }
                    } else if (sb != null) {
                        sb.appendCodePoint(codePoint);
                    }
                    // Advances by 2 for a supplementary code point, so a surrogate pair is handled
                    // as one unit.
                    i += count;
                }
                return sb;
            }
        };
    }

    private static boolean isEmoji(int codePoint) {
        // Treats as emoji the U+1F000–U+1FAFF block, the misc symbols and dingbats ranges,
        // variation selectors, the zero-width joiner and any unpaired surrogate.
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D
                || Character.getType(codePoint) == Character.SURROGATE;
    }

    /**
     * 限制最多输入 count 个字符，超出时提示
     */
    public static InputFilter getInputFilterCount(final int count) {
        return new InputFilter.LengthFilter(count) {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // LengthFilter returns null when the input fits and the truncated, possibly empty,
                // text otherwise, so the toast fires only on an over-limit edit.
                CharSequence result = super.filter(source, start, end, dest, dstart, dend);
                if (result != null) {
                    ToastUtils.show("最多输入" + count + "个字");
                }
                return result;
            }
        };
    }
}
