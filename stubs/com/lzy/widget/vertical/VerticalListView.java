// Stand-in for the vertical-slide widgets (com.lzy.widget.vertical): a ListView inside a page that
// slides up and down. While it can still scroll in the finger's direction it keeps the gesture;
// at its top or bottom edge it lets the parent take the gesture over and turn the page.
package com.lzy.widget.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class VerticalListView extends ListView {
    private float downY;

    public VerticalListView(Context context) {
        super(context);
    }

    public VerticalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // dy > 0: the finger moves down, the list would scroll towards its first item.
                boolean canScroll = dy > 0 ? canScrollVertically(-1) : canScrollVertically(1);
                getParent().requestDisallowInterceptTouchEvent(dy == 0 || canScroll);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
