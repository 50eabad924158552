/*
 * Subclass of GridViewPlus that adds only the two standard view constructors, so it can be created
 * in code or inflated from XML.
 */
package cn.dortanor.ybt.view.gridView;

import android.content.Context;
import android.util.AttributeSet;

import cn.dortanor.commonlib.view.GridViewPlus;

/**
 * 嵌在 ScrollView 里的 GridView: 显示全部行、自身不滚动
 */
public class GridViewInScrollView extends GridViewPlus {

    public GridViewInScrollView(Context context) {
        super(context);
    }

    public GridViewInScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
