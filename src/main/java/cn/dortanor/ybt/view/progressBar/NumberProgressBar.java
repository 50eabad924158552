/*
 * Draws a thin bar split by the percentage text: the reached part on the left, then the text, then
 * the unreached part, all computed again from mProgress and mMax on each draw. setProgress clamps
 * the value and asks for a redraw. onMeasure asks for enough height to fit the taller of the bar
 * and the text.
 */
package cn.dortanor.ybt.view.progressBar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 带百分比数字的横向进度条: 已完成部分、数字、未完成部分依次排开
 */
public class NumberProgressBar extends View {

    /**
     * Only ever set here, so the percentage shown is equal to the progress value.
     */
    private int mMax = 100;
    private int mProgress;
    private final Paint mReachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mUnreachedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mBarHeight;
    private final float mTextOffset;

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mBarHeight = 2 * density;
        mTextOffset = 3 * density;
        mReachedPaint.setColor(Color.rgb(0x30, 0xd5, 0xb0));
        mUnreachedPaint.setColor(Color.rgb(0xcc, 0xcc, 0xcc));
        mTextPaint.setColor(Color.rgb(0x30, 0xd5, 0xb0));
        mTextPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, e.g. 120 becomes 100 and -5 becomes 0.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public int getMax() {
        return mMax;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the taller of the bar and the text line, plus vertical padding; resolveSize
        // then applies any exact or at-most size from the parent.
        int minHeight = (int) (Math.max(mBarHeight, mTextPaint.descent() - mTextPaint.ascent())
                + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(minHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Integer arithmetic truncates the percentage; with a max of 100 it is the progress
        // itself.
        String text = mProgress * 100 / mMax + "%";
        float textWidth = mTextPaint.measureText(text);
        float left = getPaddingLeft();
        float right = getWidth() - getPaddingRight();
        float centerY = getHeight() / 2f;
        // The space left after the text and its two gaps is filled in proportion to progress:
        // width 300, text 30 and offset 6 give a reached span of 258 at 100%, so the text ends at
        // the right edge and no unreached part is drawn.
        float reachedEnd = left + (right - left - textWidth - 2 * mTextOffset) * mProgress / mMax;
        if (reachedEnd > left) {
            canvas.drawRect(left, centerY - mBarHeight / 2, reachedEnd, centerY + mBarHeight / 2, mReachedPaint);
        }
        float textStart = reachedEnd + mTextOffset;
        // Shifting the baseline by half of ascent plus descent centres the text on the bar's
        // centre line.
        canvas.drawText(text, textStart, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        float unreachedStart = textStart + textWidth + mTextOffset;
        if (unreachedStart < right) {
            canvas.drawRect(unreachedStart, centerY - mBarHeight / 2, right, centerY + mBarHeight / 2, mUnreachedPaint);
        }
    }
}
