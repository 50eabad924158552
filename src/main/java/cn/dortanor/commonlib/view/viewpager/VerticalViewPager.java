/*
 * Turns vertical swipes into ViewPager's horizontal paging by swapping touch coordinates, and uses
 * a transformer to move pages up and down instead of sideways. downY is set on each down event and
 * compared on each move, so that an ObservableView page keeps scrolling until it reaches its edge.
 */
package cn.dortanor.commonlib.view.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import cn.dortanor.commonlib.view.scrollview.ObservableView;

/**
 * 上下翻页的 ViewPager. 当前页是 ObservableView(如 VerticalScrollView)时, 先让它滚动,
 * 滚到底部后上滑、滚到顶部后下滑才翻页.
 */
public class VerticalViewPager extends ViewPager {

    private float downY;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * 横向的滑动坐标与纵向互换, 交给 ViewPager 处理
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Scales y across the width and x across the height; on a 1080x1920 view, (100, 480)
        // becomes about (270, 178).
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    private View currentPage() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Pages are still laid out side by side, so the shown page is the one whose left edge
            // equals the horizontal scroll.
            if (child.getLeft() == getScrollX()) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            View page = currentPage();
            if (page instanceof ObservableView) {
                float dy = ev.getY() - downY;
                ObservableView observable = (ObservableView) page;
                // A finger moving up while the page can still scroll down, or down while it can
                // still scroll up, leaves the gesture to the page.
                if ((dy < 0 && !observable.isBottom()) || (dy > 0 && !observable.isTop())) {
                    return false;
                }
            }
        }
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swapping again restores the original coordinates, so children get the event unchanged.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            // Pages more than one position away are hidden.
            if (position < -1 || position > 1) {
                page.setAlpha(0);
            } else {
                page.setAlpha(1);
                // 抵消横向滑动, 改为纵向
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        }
    }
}
