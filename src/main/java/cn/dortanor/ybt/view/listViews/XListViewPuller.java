/*
 * Holds the pull state for a list and for the header and footer that its constructor adds to that
 * list. The list passes each touch event to onTouchEvent. While a finger drags at the top or
 * bottom, that method resizes the header or footer. On release it may start a refresh or load-more
 * and then animates the view back with a Scroller. The list must call computeScroll on each scroll
 * pass to apply that animation. Each callback fires once, and a new one cannot start until
 * stopRefresh or stopLoadMore clears the flag.
 */
package cn.dortanor.ybt.view.listViews;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ListView;
import android.widget.Scroller;

/**
 * 下拉刷新、上拉加载更多的手势处理, XListView 与 XExpendListView 共用:
 * 在列表顶部下拉拉出下拉头, 超过其高度松手即刷新; 在列表底部上拉超过 50dp 松手或点击脚即加载更多
 */
class XListViewPuller {

    public interface Callback {
        void onRefresh();

        void onLoadMore();
    }

    private final static int SCROLLBACK_HEADER = 0;
    private final static int SCROLLBACK_FOOTER = 1;
    /**
     * Length of the snap-back animation in milliseconds.
     */
    private final static int SCROLL_DURATION = 400;
    /**
     * Drag damping: finger movement is divided by this, so a 90px drag grows the header or footer
     * by 50px.
     */
    private final static float OFFSET_RADIO = 1.8f;

    private final ListView mList;
    final XListViewHeader mHeaderView;
    final XListViewFooter mFooterView;
    private final Scroller mScroller;
    /**
     * Pull distance of 50dp, in pixels, that the footer's bottom margin must exceed for a release
     * to start load-more.
     */
    private final int mPullLoadMoreDelta;
    private Callback mCallback;

    /**
     * -1 means no touch is being tracked; a release resets it, and the next event seeds it again.
     */
    private float mLastY = -1;
    /**
     * Tells computeScroll which view the running Scroller animation applies to.
     */
    private int mScrollBack;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;
    private boolean mEnablePullLoad = false;
    private boolean mPullLoading = false;
    private boolean mRefreshAble = true;
    /**
     * Both flags start true because the constructor adds both views; the remove methods clear
     * them.
     */
    private boolean mHeaderAdded = true;
    private boolean mFooterAdded = true;

    XListViewPuller(ListView list) {
        mList = list;
        mScroller = new Scroller(list.getContext(), new DecelerateInterpolator());
        mPullLoadMoreDelta = (int) (50 * list.getResources().getDisplayMetrics().density);
        mHeaderView = new XListViewHeader(list.getContext());
        mFooterView = new XListViewFooter(list.getContext());
        // The footer starts collapsed because load-more is off until setPullLoadEnable(true) is
        // called.
        mFooterView.hide();
        // Header and footer are added as non-selectable rows with no data object.
        list.addHeaderView(mHeaderView, null, false);
        list.addFooterView(mFooterView, null, false);
    }

    void setCallback(Callback callback) {
        mCallback = callback;
    }

    void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // When disabled, the header stays in the list with its content hidden, and its height is
        // set to 0 so any part pulled out closes at once.
        mHeaderView.setContentVisibility(enable ? View.VISIBLE : View.INVISIBLE);
        if (!enable) {
            mHeaderView.setVisiableHeight(0);
        }
    }

    void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        if (!enable) {
            mFooterView.hide();
            mFooterView.setOnClickListener(null);
        } else {
            // Enabling clears any unfinished load flag, so a later release or footer click can
            // start a new load.
            mPullLoading = false;
            mFooterView.show();
            mFooterView.setState(XListViewFooter.STATE_NORMAL);
            mFooterView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    /**
     * false 时列表不再响应下拉和上拉, 只作普通列表
     */
    void setRefreshAble(boolean refreshAble) {
        mRefreshAble = refreshAble;
    }

    void removeHeaderView() {
        if (mHeaderAdded) {
            mHeaderAdded = false;
            // Clearing mHeaderAdded keeps onTouchEvent from resizing the detached header.
            mEnablePullRefresh = false;
            mList.removeHeaderView(mHeaderView);
        }
    }

    void removeFootView() {
        if (mFooterAdded) {
            mFooterAdded = false;
            mEnablePullLoad = false;
            mList.removeFooterView(mFooterView);
        }
    }

    void stopRefresh() {
        // Does nothing unless a refresh is running; otherwise resetHeaderHeight animates the
        // header from wherever it is down to 0.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            mHeaderView.setState(XListViewHeader.STATE_NORMAL);
            resetHeaderHeight();
        }
    }

    void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setState(XListViewFooter.STATE_NORMAL);
        }
    }

    void setRefreshTime(String time) {
        mHeaderView.setTime(time);
    }

    /**
     * @return true 时事件已作为下拉/上拉处理
     */
    boolean onTouchEvent(MotionEvent ev) {
        if (!mRefreshAble) {
            return false;
        }
        // Seeds the start point when no down event was recorded, so the first delta is measured
        // from this event and not from -1.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw screen Y is used, so the delta comes from the finger's movement on screen.
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Header pulls are checked first: at the top of the list, with the header open or
                // the finger moving down, the move resizes the header and is consumed. A footer
                // pull at the last row is not consumed.
                if (mHeaderAdded && mEnablePullRefresh && mList.getFirstVisiblePosition() == 0
                        && (mHeaderView.getVisiableHeight() > 0 || deltaY > 0)) {
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    return true;
                } else if (mFooterAdded && mEnablePullLoad && mList.getLastVisiblePosition() == mList.getCount() - 1
                        && (mFooterView.getBottomMargin() > 0 || deltaY < 0)) {
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // Every other action, including up and cancel, ends the drag. With a 60dp content
                // height, releasing at 70dp starts a refresh and settles at 60dp, while releasing
                // at 40dp settles at 0.
                mLastY = -1;
                if (mHeaderAdded && mList.getFirstVisiblePosition() == 0 && mHeaderView.getVisiableHeight() > 0) {
                    if (mEnablePullRefresh && mHeaderView.getVisiableHeight() > mHeaderView.getContentHeight()) {
                        startRefresh();
                    }
                    resetHeaderHeight();
                } else if (mFooterAdded && mList.getLastVisiblePosition() == mList.getCount() - 1) {
                    if (mEnablePullLoad && mFooterView.getBottomMargin() > mPullLoadMoreDelta) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        return false;
    }

    void computeScroll() {
        // Each frame writes the Scroller's current Y into the view that mScrollBack names, then
        // invalidates so computeScroll runs again until the animation ends.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                mHeaderView.setVisiableHeight(mScroller.getCurrY());
            } else {
                mFooterView.setBottomMargin(mScroller.getCurrY());
            }
            mList.postInvalidate();
        }
    }

    private void updateHeaderHeight(float delta) {
        // The delta is added to the current height; the header clamps a negative result to 0.
        mHeaderView.setVisiableHeight((int) delta + mHeaderView.getVisiableHeight());
        if (mEnablePullRefresh && !mPullRefreshing) {
            // During a refresh the state stays REFRESHING; otherwise it becomes READY once the
            // height passes the content height.
            mHeaderView.setState(mHeaderView.getVisiableHeight() > mHeaderView.getContentHeight()
                    ? XListViewHeader.STATE_READY : XListViewHeader.STATE_NORMAL);
        }
        // Keeps the list on its first row while the header grows.
        mList.setSelection(0);
    }

    private void resetHeaderHeight() {
        int height = mHeaderView.getVisiableHeight();
        if (height == 0) {
            return;
        }
        // 刷新中且没有拉过下拉头的高度, 保持不动
        if (mPullRefreshing && height <= mHeaderView.getContentHeight()) {
            return;
        }
        // While refreshing, the header settles at its content height so the spinner stays in view;
        // otherwise it closes to 0.
        int finalHeight = mPullRefreshing ? mHeaderView.getContentHeight() : 0;
        mScrollBack = SCROLLBACK_HEADER;
        // The animation starts at the current height and moves by finalHeight - height: from 70 to
        // 60 is a move of -10 over 400ms.
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        mList.invalidate();
    }

    private void updateFooterHeight(float delta) {
        // The margin grows as the finger moves up; the state is chosen from the unclamped sum,
        // while setBottomMargin ignores negative values.
        int height = mFooterView.getBottomMargin() + (int) delta;
        if (mEnablePullLoad && !mPullLoading) {
            mFooterView.setState(height > mPullLoadMoreDelta
                    ? XListViewFooter.STATE_READY : XListViewFooter.STATE_NORMAL);
        }
        mFooterView.setBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = mFooterView.getBottomMargin();
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            // Animates the margin back to 0; a margin that is already 0 needs no animation.
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            mList.invalidate();
        }
    }

    private void startRefresh() {
        // A second release before stopRefresh does not call onRefresh again.
        if (mPullRefreshing) {
            return;
        }
        mPullRefreshing = true;
        mHeaderView.setState(XListViewHeader.STATE_REFRESHING);
        if (mCallback != null) {
            mCallback.onRefresh();
        }
    }

    private void startLoadMore() {
        // This guard also covers footer clicks, which call this method directly.
        if (mPullLoading || !mEnablePullLoad) {
            return;
        }
        mPullLoading = true;
        mFooterView.setState(XListViewFooter.STATE_LOADING);
        if (mCallback != null) {
            mCallback.onLoadMore();
        }
    }
}
