/*
 * List view measured at full height, so all of its rows are laid out at once.
 */
package cn.dortanor.ybt.view.listViews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 显示全部条目、自身不滚动的 ListView, 用于嵌在列表或滚动布局中
 */
public class ListViewPlus extends ListView {

    public ListViewPlus(Context context) {
        super(context);
    }

    public ListViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST spec with a huge bound makes the list report the total height of all its
        // children; the shift by two keeps the size clear of the two mode bits.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
