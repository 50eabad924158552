/*
 * Makes a GridView report the height of all its rows, so it can sit inside a scrolling parent
 * without scrolling itself.
 */
package cn.dortanor.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 显示全部行、自身不滚动的 GridView, 用于嵌在列表或滚动布局中
 */
public class GridViewPlus extends GridView {

    public GridViewPlus(Context context) {
        super(context);
    }

    public GridViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with a very large size makes GridView measure every row. The value is shifted
        // right by 2 because a MeasureSpec keeps its mode in the top two bits, and a full
        // Integer.MAX_VALUE would spill into them.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
