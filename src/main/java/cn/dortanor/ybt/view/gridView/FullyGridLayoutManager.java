/*
 * Grid layout manager with auto-measure forced on, so a RecyclerView sized wrap_content is
 * measured from its laid-out items.
 */
package cn.dortanor.ybt.view.gridView;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 按全部条目测量大小的 GridLayoutManager, 用于 wrap_content 的嵌套列表
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
