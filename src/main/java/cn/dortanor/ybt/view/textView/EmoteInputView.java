package cn.dortanor.ybt.view.textView;

import android.content.Context;
import android.util.AttributeSet;

import cn.dortanor.commonlib.view.emote.EmoteView;

/**
 * 表情输入面板: 点击表情插入到 setEditText 给定的输入框
 * (新版本里即 commonlib 的 EmoteView, 这里沿用旧名)
 */
public class EmoteInputView extends EmoteView {

    public EmoteInputView(Context context) {
        super(context);
    }

    public EmoteInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
