/*
 * Makes `AppCompatSeekBar` vertical. It measures and sizes with width and height swapped and
 * rotates the canvas by -90° when drawing, so the base class still lays out a horizontal bar.
 * Touches are handled here, mapping finger height to progress with 0 at the bottom. The change
 * listener is kept privately, so callbacks report `fromUser` true for finger drags and false for
 * `setProgress`.
 */
package cn.dortanor.ybt.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * 竖向的 SeekBar: 底部为 0, 顶部为最大值 (拍照时调焦距)
 */
public class VerticalSeekBar extends AppCompatSeekBar {

    /**
     * This listener is never handed to `super`, so the base class never calls it; every callback
     * comes from this class.
     */
    private OnSeekBarChangeListener mListener;

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        // 回调由本类发出, 以区分手指拖动和代码设置
        mListener = l;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // `super` receives the swapped sizes, so it lays out the track and thumb as a horizontal
        // bar whose length is this view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // `super` was measured with swapped specs, so swapping its result back makes the view tall
        // and narrow.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Rotating -90° and then shifting by -height puts the bar's start at the bottom edge, so
        // increasing progress draws upward.
        canvas.rotate(-90);
        canvas.translate(-getHeight(), 0);
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        onSizeChanged(getWidth(), getHeight(), 0, 0);
        if (mListener != null) {
            // Reports the value after `super` has clamped it, with `fromUser` false. It fires even
            // when the value did not change.
            mListener.onProgressChanged(this, getProgress(), false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // This is the usable track length between the paddings. If it is 0 or less (not
                // laid out yet), progress is not updated, but UP still ends tracking.
                int height = getHeight() - getPaddingTop() - getPaddingBottom();
                if (height > 0) {
                    // Measures the distance up from the bottom padding, clamped to [0, height].
                    // Example: view 220 tall, padding 10/10, touch y=60: y = 220-10-60 = 150, and
                    // with max 100 the progress is round(100*150/200) = 75.
                    float y = Math.max(0, Math.min(height, getHeight() - getPaddingBottom() - event.getY()));
                    int progress = Math.round(getMax() * y / height);
                    // Calls `super` directly so the overridden `setProgress` does not also send a
                    // `fromUser=false` callback; the listener gets one call with true.
                    super.setProgress(progress);
                    onSizeChanged(getWidth(), getHeight(), 0, 0);
                    if (mListener != null) {
                        mListener.onProgressChanged(this, progress, true);
                    }
                }
                if (event.getAction() == MotionEvent.ACTION_UP && mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mListener != null) {
                    mListener.onStopTrackingTouch(this);
                }
                break;
        }
        // While enabled, every touch event is consumed, including actions not handled above.
        return true;
    }
}
