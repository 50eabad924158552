/*
 * Expandable list that hands pull-to-refresh and load-more to an XListViewPuller, which every
 * constructor creates and which adds its header and footer to the list. Each touch event goes to
 * the puller first, and computeScroll advances the puller's snap-back animation. The public
 * methods forward to the puller. After a callback fires, the caller ends it with stopRefresh or
 * stopLoadMore.
 */
package cn.dortanor.ybt.view.listViews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ExpandableListView;

/**
 * 可下拉刷新、上拉 (或点击脚) 加载更多的 ExpandableListView
 */
public class XExpendListView extends ExpandableListView {

    private XListViewPuller mPuller;

    public XExpendListView(Context context) {
        super(context);
        init();
    }

    public XExpendListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public XExpendListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Load-more starts disabled in the puller, so the footer stays collapsed until
        // setPullLoadEnable(true) is called.
        mPuller = new XListViewPuller(this);
    }

    public void setPullRefreshEnable(boolean enable) {
        mPuller.setPullRefreshEnable(enable);
    }

    public void setPullLoadEnable(boolean enable) {
        mPuller.setPullLoadEnable(enable);
    }

    /**
     * 去掉下拉头, 不再下拉刷新
     */
    public void removeHeaderView() {
        mPuller.removeHeaderView();
    }

    /**
     * 去掉加载更多的脚, 不再加载更多
     */
    public void removeFootView() {
        mPuller.removeFootView();
    }

    public void stopRefresh() {
        mPuller.stopRefresh();
    }

    public void stopLoadMore() {
        mPuller.stopLoadMore();
    }

    public void setRefreshTime(String time) {
        mPuller.setRefreshTime(time);
    }

    public void setXExpendListViewListener(IXListViewListener l) {
        // Passing null keeps the gestures working but fires no callback.
        mPuller.setCallback(l);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mPuller.onTouchEvent(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // The puller runs first, so the current animation step is applied to the header or footer
        // before the list's own scroll handling.
        mPuller.computeScroll();
        super.computeScroll();
    }

    /**
     * 下拉刷新和加载更多的回调
     */
    public interface IXListViewListener extends XListViewPuller.Callback {
    }
}
