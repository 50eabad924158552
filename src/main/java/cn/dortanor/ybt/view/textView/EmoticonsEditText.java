/*
 * Adds nothing to EmoteEditText. Both constructors pass straight to it, so emote handling and any
 * XML attributes come entirely from the superclass.
 */
package cn.dortanor.ybt.view.textView;

import android.content.Context;
import android.util.AttributeSet;

import cn.dortanor.commonlib.view.emote.EmoteEditText;

/**
 * 可输入表情的 EditText: 输入的表情代码显示为表情图
 * (新版本里即 commonlib 的 EmoteEditText, 这里沿用旧名)
 */
public class EmoticonsEditText extends EmoteEditText {

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
