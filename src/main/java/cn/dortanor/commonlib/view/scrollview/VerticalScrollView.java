/*
 * ScrollView that reports through ObservableView whether it can scroll any further up or down.
 */
package cn.dortanor.commonlib.view.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 竖向翻页中的一页: 报告是否已滚到顶部或底部, 供外层 VerticalViewPager 决定是否翻页
 */
public class VerticalScrollView extends ScrollView implements ObservableView {

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isTop() {
        // True when it cannot scroll up; content shorter than the view makes both isTop and
        // isBottom true.
        return !canScrollVertically(-1);
    }

    @Override
    public boolean isBottom() {
        return !canScrollVertically(1);
    }
}
