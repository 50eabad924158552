// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library): a ListView that can
// be pulled down to refresh and up to load more (see PullToRefreshBase). The list takes the
// attributes the layout gives this view (divider, selector, padding...).
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // the layout's id and visibility belong to this view, not to the list inside it
        listView.setId(android.R.id.list);
        listView.setVisibility(VISIBLE);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        ListView listView = getRefreshableView();
        return listView.getAdapter() == null || listView.getAdapter().isEmpty() || !listView.canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ListView listView = getRefreshableView();
        return listView.getAdapter() == null || listView.getAdapter().isEmpty() || !listView.canScrollVertically(1);
    }
}
