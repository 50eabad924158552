// Stand-in for pickerview (org.jaaksi.pickerview): marks the selected row of a picker column with a
// filled band and a line above and below it.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class DefaultCenterDecoration {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint();
    private int marginLeft, marginTop, marginRight, marginBottom;

    public DefaultCenterDecoration(Context context) {
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(1);
        fillPaint.setColor(Color.TRANSPARENT);
    }

    public DefaultCenterDecoration setLineColor(int color) {
        linePaint.setColor(color);
        return this;
    }

    public DefaultCenterDecoration setLineWidth(float width) {
        linePaint.setStrokeWidth(width);
        return this;
    }

    public DefaultCenterDecoration setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    /** The colour that fills the band of the selected row. */
    public DefaultCenterDecoration setDrawable(int color) {
        fillPaint.setColor(color);
        return this;
    }

    /** Draws the band around the middle row of a column of itemCount rows. */
    void draw(Canvas canvas, int width, int height, int itemCount) {
        float top = height * (itemCount / 2) / (float) itemCount + marginTop;
        float bottom = height * (itemCount / 2 + 1) / (float) itemCount - marginBottom;
        float left = marginLeft;
        float right = width - marginRight;
        canvas.drawRect(left, top, right, bottom, fillPaint);
        if (linePaint.getStrokeWidth() > 0) {
            canvas.drawLine(left, top, right, top, linePaint);
            canvas.drawLine(left, bottom, right, bottom, linePaint);
        }
    }
}
