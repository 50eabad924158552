/*
 * Adds nothing to EmoteTextView. Both constructors pass straight to it, so emote display and any
 * XML attributes come entirely from the superclass.
 */
package cn.dortanor.ybt.view.textView;

import android.content.Context;
import android.util.AttributeSet;

import cn.dortanor.commonlib.view.emote.EmoteTextView;

/**
 * 显示表情的 TextView: 文字里的表情代码显示为表情图
 * (新版本里即 commonlib 的 EmoteTextView, 这里沿用旧名)
 */
public class EmoticonsTextView extends EmoteTextView {

    public EmoticonsTextView(Context context) {
        super(context);
    }

    public EmoticonsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
