/*
 * Adds nothing to ListViewPlus; its two constructors pass straight through, for creation in code
 * and from XML.
 */
package cn.dortanor.ybt.ui;

import android.content.Context;
import android.util.AttributeSet;

import cn.dortanor.ybt.view.listViews.ListViewPlus;

/**
 * 不滚动的 ListView: 显示全部条目, 用于嵌在滚动布局中
 */
public class NoSocreListView extends ListViewPlus {

    public NoSocreListView(Context context) {
        super(context);
    }

    public NoSocreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
