/*
 * Adds nothing to commonlib's `TitleView`. Its three constructors forward unchanged, so anything
 * referring to `TitleBarView` gets plain `TitleView` behaviour and attributes.
 */
package cn.dortanor.ybt.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.dortanor.commonlib.view.TitleView;

/**
 * 公用的标题栏: 左右按钮和标题
 * 新版本里改名为 commonlib 的 TitleView (同样读取 TitleBarView 属性), 这里沿用旧名
 */
public class TitleBarView extends TitleView {

    public TitleBarView(Context context) {
        super(context);
    }

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TitleBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
