// Stand-in for pickerview (org.jaaksi.pickerview): one scrolling column of a picker, built on the
// platform's NumberPicker.
package org.jaaksi.pickerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.util.TypedValue;
import android.widget.NumberPicker;

public class PickerView extends NumberPicker {
    /** NumberPicker shows three rows. */
    private static final int VISIBLE_ITEMS = 3;
    private DefaultCenterDecoration centerDecoration;

    public PickerView(Context context) {
        super(context);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
    }

    /** The selected row in centerColor; the others share it, as NumberPicker has one text colour. */
    public void setColor(int centerColor, int outColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextColor(centerColor);
        }
    }

    /** Sizes in sp; NumberPicker has one size, the larger is used. */
    public void setTextSize(int minTextSize, int maxTextSize) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, Math.max(minTextSize, maxTextSize),
                    getResources().getDisplayMetrics()));
        }
    }

    public void setCenterDecoration(DefaultCenterDecoration decoration) {
        this.centerDecoration = decoration;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            setSelectionDividerHeight(0);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (centerDecoration != null) {
            centerDecoration.draw(canvas, getWidth(), getHeight(), VISIBLE_ITEMS);
        }
        super.onDraw(canvas);
    }
}
