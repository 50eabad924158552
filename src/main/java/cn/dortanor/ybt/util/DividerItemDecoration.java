package cn.dortanor.ybt.util;

import android.content.Context;

import cn.dortanor.commonlib.view.decoration.RecyclerviewItemDivider;

/**
 * RecyclerView 条目之间的分割线, orientation 为 LinearLayoutManager.VERTICAL(1) 或 HORIZONTAL(0)
 * (新版本里即 commonlib 的 RecyclerviewItemDivider, 这里沿用旧名)
 */
public class DividerItemDecoration extends RecyclerviewItemDivider {

    public DividerItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
