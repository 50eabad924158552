/*
 * Draws a background ring, a progress arc starting at the top and running clockwise, and the
 * truncated percentage centred inside; the setters clamp their values, and setProgress requests a
 * redraw.
 */
package cn.evrovik.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆环进度条，中间显示百分比
 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public synchronized void setMax(int max) {
        // Non-positive values are ignored, which keeps the divisor in onDraw above zero.
        if (max > 0) {
            this.max = max;
        }
    }

    /**
     * 可在子线程调用
     */
    public synchronized void setProgress(int progress) {
        // Clamped to 0..max: with max 100, 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a fifteenth of the width but at least 4px; a 150px-wide view gets 10px.
        float ringWidth = Math.max(4f, getWidth() / 15f);
        // Half the stroke is subtracted so the stroke's outer edge stays inside the view: 150x150
        // with a 10px stroke gives radius 70.
        float radius = Math.min(getWidth(), getHeight()) / 2f - ringWidth / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        paint.setColor(0xFFDDDDDD);
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(0xFF2E9BF0);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // -90 degrees is the top; 25 of 100 sweeps 90 degrees.
        canvas.drawArc(oval, -90, 360f * progress / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(radius / 2);
        // Truncated, not rounded: 2 of 3 shows 66%.
        String text = (int) (100f * progress / max) + "%";
        canvas.drawText(text, cx - paint.measureText(text) / 2, cy + paint.getTextSize() / 3, paint);
    }
}
