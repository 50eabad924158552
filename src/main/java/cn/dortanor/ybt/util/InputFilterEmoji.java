package cn.dortanor.ybt.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.Toast;

import cn.priraren.framework.util.InputFilterUtil;

/**
 * 输入框过滤表情符号, 过滤掉时提示一次
 */
public class InputFilterEmoji implements InputFilter {

    private final Context context;
    private final InputFilter emojiFilter = InputFilterUtil.getEmojiInputFilter();

    public InputFilterEmoji(Context context) {
        this.context = context;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence result = emojiFilter.filter(source, start, end, dest, dstart, dend);
        if (result != null && context != null) {
            Toast.makeText(context, "不支持输入表情", Toast.LENGTH_SHORT).show();
        }
        return result;
    }
}
