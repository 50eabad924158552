/*
 * Expandable list measured at full height, so all of its rows are laid out at once.
 */
package cn.dortanor.ybt.view.listViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * 显示全部分组和条目、自身不滚动的 ExpandableListView, 用于嵌在列表或滚动布局中
 */
public class ExpendListViewPlus extends ExpandableListView {

    public ExpendListViewPlus(Context context) {
        super(context);
    }

    public ExpendListViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge bound lets the list measure every child and report their
        // total height; the value is shifted right by two because the top two bits of a measure
        // spec hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
