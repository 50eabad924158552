/*
 * Supplies the layout and child view ids for the load-more footer of the
 * BaseRecyclerViewAdapterHelper list adapter. The base class shows the loading, failure or end
 * view from these ids.
 */
package cn.dortanor.commonlib.view;

import cn.dortanor.commonlib.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * 列表底部的加载更多: 使用 view_load_more 布局
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.view_load_more;
    }

    /**
     * These three ids must exist in view_load_more, because the base class looks them up inside
     * that layout.
     */
    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
