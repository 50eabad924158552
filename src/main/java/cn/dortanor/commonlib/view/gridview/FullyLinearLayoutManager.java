/*
 * LinearLayoutManager that reports auto-measure as enabled, so a wrap_content RecyclerView is
 * sized by laying out its items.
 */
package cn.dortanor.commonlib.view.gridview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 按全部条目测量大小的 LinearLayoutManager, 用于 wrap_content 的嵌套列表
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }
}
