/*
 * LinearLayout that can be switched to swallow every touch event, so nothing in its subtree reacts
 * to taps.
 */
package cn.dortanor.module.form.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class EnableLinearLayout extends LinearLayout {

    boolean isNoClick = false;

    public EnableLinearLayout(Context context) {
        super(context);
    }

    public EnableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoClick(boolean noClick) {
        isNoClick = noClick;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning true without calling super reports the event as handled, so neither the
        // children nor this layout's own listeners ever see it.
        if (isNoClick) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }
}
