/*
 * A ViewPager with no changes of its own. Both constructors forward, so paging and swipe handling
 * are the stock ViewPager behavior.
 */
package cn.dortanor.ybt.view.veiwPager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 看大图用的可左右滑动翻页的 ViewPager
 */
public class ScrollViewPager extends ViewPager {

    public ScrollViewPager(Context context) {
        super(context);
    }

    public ScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
