/*
 * Horizontal row of equal-width items supplied by a `MenuAdapter`, with a selector drawable
 * painted behind the selected one. Touches are passed raw to `NavigationBarListener`; the bar
 * never changes selection itself. The caller calls `setSelectedChildPosition` and then
 * `moveSelecter`. That re-fills every item and animates the selector's left edge, and
 * `dispatchDraw` paints the selector at that edge on every frame.
 */
package cn.dortanor.ybt.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import cn.dortanor.ybt.view.menus.MenuAdapter;

/**
 * 横向导航条: 每项由 MenuAdapter 填进一个容器 (convertView), 选中项后面画一块滑动的选中背景,
 * 触摸某项时通知 NavigationBarListener
 */
public class RollNavigationBar extends LinearLayout {

    private MenuAdapter mAdapter;
    private NavigationBarListener mListener;
    /**
     * This is a child index. When it is out of range, nothing is drawn and `moveSelecter` returns
     * early.
     */
    private int mSelectedPosition;
    private Drawable mSelecter;
    /** 选中背景滑到新位置所用的时间, 秒 */
    private float mMoveTime = 0.2f;
    /**
     * -1 means no animated position yet, so drawing and the first animation start at the selected
     * child's left. Afterwards it holds the last animated x.
     */
    private float mSelecterLeft = -1;
    private ValueAnimator mAnimator;

    public RollNavigationBar(Context context) {
        this(context, null);
    }

    public RollNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setAdapter(MenuAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            FrameLayout container = new FrameLayout(getContext());
            // Each item is whatever `getView` returns for a new `FrameLayout` container.
            // `moveSelecter` later casts every child to `FrameLayout`, so the adapter must return
            // a `FrameLayout`, normally the container itself.
            View item = adapter.getView(i, container, this);
            item.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (mListener != null) {
                        mListener.onNavigationBarClick(position, v, event);
                    }
                    // Returning true consumes every event of the item. The listener therefore sees
                    // DOWN, MOVE and UP, and the item's own click handling never runs.
                    return true;
                }
            });
            // Width 0 with weight 1 gives every item an equal share of the bar.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    public void setNavigationBarListener(NavigationBarListener listener) {
        mListener = listener;
    }

    public void setSelectedChildPosition(int position) {
        mSelectedPosition = position;
    }

    public int getSelectedChildPosition() {
        return mSelectedPosition;
    }

    /**
     * 选中背景的图片或颜色资源
     */
    public void setSelecterDrawableSource(int resId) {
        mSelecter = ContextCompat.getDrawable(getContext(), resId);
        // Invalidating draws the new selector immediately instead of at the next unrelated redraw.
        invalidate();
    }

    public void setSelecterMoveContinueTime(float seconds) {
        // The value is in seconds and is converted to milliseconds when an animation starts. For
        // example, 0.2 becomes 200 ms. It takes effect on the next `moveSelecter`.
        mMoveTime = seconds;
    }

    /**
     * 按当前选中项重新填各项, 并把选中背景滑过去
     */
    public void moveSelecter() {
        if (mAdapter != null) {
            // Only min(childCount, adapter count) containers are re-filled, so the adapter can
            // redraw the selected look. Growing the adapter adds no items until `setAdapter` is
            // called again.
            for (int i = 0; i < getChildCount() && i < mAdapter.getCount(); i++) {
                FrameLayout container = (FrameLayout) getChildAt(i);
                container.removeAllViews();
                mAdapter.getView(i, container, this);
            }
        }
        View target = getChildAt(mSelectedPosition);
        if (target == null) {
            return;
        }
        // A running slide is cancelled and the new one starts from where it stopped, so a quick
        // second tap slides on from mid-way.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // On the first call `from` equals the target, so the selector just appears in place.
        // Later, from 0 to a target at left 240, it slides over 200 ms by default.
        float from = mSelecterLeft < 0 ? target.getLeft() : mSelecterLeft;
        mAnimator = ValueAnimator.ofFloat(from, target.getLeft());
        mAnimator.setDuration((long) (mMoveTime * 1000));
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mSelecterLeft = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        View selected = getChildAt(mSelectedPosition);
        if (mSelecter != null && selected != null) {
            // Width follows the currently selected child and height fills the bar, so during a
            // slide the selector already has the new item's width.
            int left = mSelecterLeft < 0 ? selected.getLeft() : (int) mSelecterLeft;
            mSelecter.setBounds(left, 0, left + selected.getWidth(), getHeight());
            mSelecter.draw(canvas);
        }
        // The selector is drawn before `super`, so the items paint on top of it.
        super.dispatchDraw(canvas);
    }

    public interface NavigationBarListener {
        void onNavigationBarClick(int position, View itemView, MotionEvent e);
    }
}
