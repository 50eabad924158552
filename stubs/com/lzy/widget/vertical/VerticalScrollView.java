// Stand-in for the vertical-slide widgets (com.lzy.widget.vertical): a ScrollView inside a page that
// slides up and down. While it can still scroll in the finger's direction it keeps the gesture;
// at its top or bottom edge it lets the parent take the gesture over and turn the page.
package com.lzy.widget.vertical;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class VerticalScrollView extends ScrollView {
    private final EdgeHandOff handOff = new EdgeHandOff();

    public VerticalScrollView(Context context) {
        super(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        handOff.onTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }
}
