// Stand-in for the pull-to-refresh library (com.handmark.pulltorefresh.library): the base of a
// refreshable view. It wraps a scrolling view (made by the subclass) with a header above it and a
// footer below it, both out of sight. Pulling down while the view is at its top, or up while it is
// at its bottom, brings the header or footer in; let go past its height and the view stays
// refreshing, with the header (or footer) showing, and the listener hears onPullDownToRefresh (or
// onPullUpToRefresh) until onRefreshComplete() slides it away again. The mode says which ends may
// be pulled.
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public abstract class PullToRefreshBase<T extends View> extends FrameLayout {

    /** Which ends of the view may be pulled. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean showHeader() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean showFooter() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        /** The header was pulled down and let go: refresh. */
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        /** The footer was pulled up and let go: load more. */
        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private enum State {
        RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING
    }

    /** The finger moves this many times as far as the header or footer. */
    private static final float FRICTION = 2.0f;
    private static final int SCROLL_DURATION_MS = 250;

    private final T refreshableView;
    private final FrameLayout headerContainer;
    private final FrameLayout footerContainer;
    private final TextView headerLabel;
    private final TextView footerLabel;
    private ValueAnimator scrollAnimator;
    private final int touchSlop;

    private Mode mode = Mode.PULL_FROM_START;
    private State state = State.RESET;
    /** Whether the pull (or refresh) under way is at the start (header) or the end (footer). */
    private boolean fromStart = true;
    private boolean dragging;
    private float initialX, initialY;
    private OnRefreshListener2<T> onRefreshListener;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        headerLabel = newLabel(context);
        headerContainer = new FrameLayout(context);
        headerContainer.addView(headerLabel);
        addView(headerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        footerLabel = newLabel(context);
        footerContainer = new FrameLayout(context);
        footerContainer.addView(footerLabel);
        addView(footerContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        updateLabels();
        updateEnds();
    }

    /** The scrolling view that this one wraps. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view shows its very top, so that a pull down brings the header in. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the wrapped view shows its very bottom, so that a pull up brings the footer in. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
        updateEnds();
    }

    /** Puts this view in place of the header's own text (which tells how far the pull has got). */
    public void setHeaderLayout(View header) {
        headerContainer.removeAllViews();
        headerContainer.addView(header != null ? header : headerLabel);
        requestLayout();
    }

    /** Shows the header as refreshing and tells the listener, as if the header had been pulled. */
    public final void setRefreshing() {
        if (state == State.REFRESHING) {
            return;
        }
        fromStart = mode.showHeader() || !mode.showFooter();
        startRefreshing();
    }

    /** The refresh (or load) is done: the header or footer slides out of sight. */
    public final void onRefreshComplete() {
        dragging = false;
        setState(State.RESET);
        smoothScrollTo(0);
    }

    private TextView newLabel(Context context) {
        TextView label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        label.setTextColor(0xFF888888);
        label.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (60 * context.getResources().getDisplayMetrics().density + 0.5f)));
        return label;
    }

    private void updateEnds() {
        headerContainer.setVisibility(mode.showHeader() || (state == State.REFRESHING && fromStart) ? VISIBLE : INVISIBLE);
        footerContainer.setVisibility(mode.showFooter() || (state == State.REFRESHING && !fromStart) ? VISIBLE : INVISIBLE);
    }

    private void updateLabels() {
        switch (state) {
            case RELEASE_TO_REFRESH:
                headerLabel.setText("松开刷新");
                footerLabel.setText("松开加载更多");
                break;
            case REFRESHING:
                headerLabel.setText("正在刷新…");
                footerLabel.setText("正在加载…");
                break;
            default:
                headerLabel.setText("下拉刷新");
                footerLabel.setText("上拉加载更多");
                break;
        }
    }

    private void setState(State state) {
        this.state = state;
        updateLabels();
        updateEnds();
    }

    private void startRefreshing() {
        setState(State.REFRESHING);
        smoothScrollTo(fromStart ? -headerContainer.getMeasuredHeight() : footerContainer.getMeasuredHeight());
        if (onRefreshListener != null) {
            if (fromStart) {
                onRefreshListener.onPullDownToRefresh(this);
            } else {
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    // ---- measuring and laying out: the wrapped view fills this one; the header sits just above
    // it and the footer just below, both out of sight until the content is scrolled.

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        refreshableView.measure(widthMeasureSpec, heightMeasureSpec);
        int width = resolveSize(refreshableView.getMeasuredWidth(), widthMeasureSpec);
        int height = resolveSize(refreshableView.getMeasuredHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        refreshableView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        int endWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int endHeight = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        headerContainer.measure(endWidth, endHeight);
        footerContainer.measure(endWidth, endHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        refreshableView.layout(0, 0, width, height);
        headerContainer.layout(0, -headerContainer.getMeasuredHeight(), width, 0);
        footerContainer.layout(0, height, width, height + footerContainer.getMeasuredHeight());
        if (state == State.REFRESHING && (scrollAnimator == null || !scrollAnimator.isRunning())) {
            // refreshing since before the header or footer had a height: show it now
            scrollTo(0, fromStart ? -headerContainer.getMeasuredHeight() : footerContainer.getMeasuredHeight());
        }
    }

    // ---- pulling

    private boolean canPullStart() {
        return mode.showHeader() && isReadyForPullStart();
    }

    private boolean canPullEnd() {
        return mode.showFooter() && isReadyForPullEnd();
    }

    /** Starts a pull once the finger has moved far enough, up or down, from an end that allows it. */
    private boolean checkStartDrag(float x, float y) {
        float dy = y - initialY;
        float dx = x - initialX;
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            if (dy > 0 && canPullStart()) {
                fromStart = true;
            } else if (dy < 0 && canPullEnd()) {
                fromStart = false;
            } else {
                return false;
            }
            dragging = true;
            initialY = y;
            if (getParent() != null) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
        }
        return dragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || state == State.REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    checkStartDrag(ev.getX(), ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mode == Mode.DISABLED || state == State.REFRESHING) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = ev.getX();
                initialY = ev.getY();
                dragging = false;
                return canPullStart() || canPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !checkStartDrag(ev.getX(), ev.getY())) {
                    return true;
                }
                pullTo(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (state == State.RELEASE_TO_REFRESH) {
                        startRefreshing();
                    } else {
                        setState(State.RESET);
                        smoothScrollTo(0);
                    }
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }

    private void pullTo(float y) {
        float pulled = (y - initialY) / FRICTION;
        int distance = Math.round(fromStart ? Math.max(0, pulled) : Math.max(0, -pulled));
        int threshold = fromStart ? headerContainer.getMeasuredHeight() : footerContainer.getMeasuredHeight();
        stopScrollAnimation();
        scrollTo(0, fromStart ? -distance : distance);
        State next = distance == 0 ? State.RESET
                : distance >= threshold ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
        if (next != state) {
            setState(next);
        }
    }

    private void stopScrollAnimation() {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
    }

    private void smoothScrollTo(int y) {
        stopScrollAnimation();
        if (y == getScrollY()) {
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y);
        scrollAnimator.setDuration(SCROLL_DURATION_MS);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScrollAnimation();
        super.onDetachedFromWindow();
    }
}
