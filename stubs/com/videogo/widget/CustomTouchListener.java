// Stand-in for the EZVIZ camera SDK (com.videogo): the touch handling of the live view. Single and
// double taps are reported; as the stand-in player shows no picture, there is nothing to zoom or
// drag.
package com.videogo.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class CustomTouchListener implements View.OnTouchListener {
    private GestureDetector detector;

    public abstract boolean canZoom(float scale);

    public abstract boolean canDrag(int direction);

    public abstract void onSingleClick();

    public abstract void onDoubleClick(View v, MotionEvent e);

    public abstract void onZoom(float scale);

    public abstract void onZoomChange(float scale, CustomRect oRect, CustomRect cRect);

    public abstract void onDrag(int direction, float xVelocity, float yVelocity);

    public abstract void onEnd(int status);

    @Override
    public boolean onTouch(final View v, MotionEvent event) {
        if (detector == null) {
            detector = new GestureDetector(v.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    return true;
                }

                @Override
                public boolean onSingleTapConfirmed(MotionEvent e) {
                    onSingleClick();
                    return true;
                }

                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    onDoubleClick(v, e);
                    return true;
                }
            });
        }
        return detector.onTouchEvent(event);
    }
}
