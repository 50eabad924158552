/*
 * A ViewPager subclass that only forwards its two constructors, so all paging behavior is the
 * stock ViewPager's.
 */
package cn.dortanor.ybt.view.veiwPager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 详情页里的 ViewPager
 */
public class YbtViewPager extends ViewPager {

    public YbtViewPager(Context context) {
        super(context);
    }

    public YbtViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
