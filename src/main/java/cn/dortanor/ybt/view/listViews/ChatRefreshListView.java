/*
 * List view that passes its touch and scroll handling to an XListViewPuller and keeps only the
 * pull-down header, since init removes the footer. The listener from setOnRefreshListener runs
 * when a pull is released past the header's height. The caller must then call onRefreshComplete so
 * the header goes back to normal and closes.
 */
package cn.dortanor.ybt.view.listViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * 聊天列表: 在顶部下拉载入更早的消息, 载完调用 onRefreshComplete
 */
public class ChatRefreshListView extends ListView {

    private XListViewPuller mPuller;

    public ChatRefreshListView(Context context) {
        super(context);
        init();
    }

    public ChatRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mPuller = new XListViewPuller(this);
        mPuller.removeFootView();
    }

    public void setOnRefreshListener(final OnRefreshListener l) {
        // A null listener clears the callback; load-more can never fire once the footer is
        // removed, so that method is left empty.
        mPuller.setCallback(l == null ? null : new XListViewPuller.Callback() {
            @Override
            public void onRefresh() {
                l.onRefresh();
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    public void onRefreshComplete() {
        mPuller.stopRefresh();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When the puller consumes a move as a header pull, the list itself does not scroll for
        // that event.
        if (mPuller.onTouchEvent(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        mPuller.computeScroll();
        super.computeScroll();
    }

    public interface OnRefreshListener {
        void onRefresh();
    }
}
