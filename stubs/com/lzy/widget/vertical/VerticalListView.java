// Stand-in for the vertical-slide widgets (com.lzy.widget.vertical): a ListView inside a page that
// slides up and down. While it can still scroll in the finger's direction it keeps the gesture;
// at its top or bottom edge it lets the parent take the gesture over and turn the page.
package com.lzy.widget.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class VerticalListView extends ListView {
    private final EdgeHandOff handOff = new EdgeHandOff();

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
        handOff.onTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
