// Part of the stand-in for the vertical-slide widgets (com.lzy.widget.vertical): the gesture rule that
// VerticalListView and VerticalScrollView share. While the view can still scroll in the finger's direction
// it keeps the gesture; at its top or bottom edge it lets the parent take the gesture over.
package com.lzy.widget.vertical;

import android.view.MotionEvent;
import android.view.View;

class EdgeHandOff {
    private float downY;

    void onTouch(View view, MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                view.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // dy > 0: the finger moves down, the content would scroll towards its top.
                boolean canScroll = dy > 0 ? view.canScrollVertically(-1) : view.canScrollVertically(1);
                view.getParent().requestDisallowInterceptTouchEvent(dy == 0 || canScroll);
                break;
            default:
                break;
        }
    }
}
