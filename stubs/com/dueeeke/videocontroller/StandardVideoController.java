// Stand-in for the dueeeke video controller (com.dueeeke.videocontroller): the controls over an
// IjkVideoView. The layout of getLayoutId() is inflated into it; without one it holds just the
// cover picture. As the stand-in player plays nothing, the controls get no play events.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class StandardVideoController extends FrameLayout {
    private ImageView thumb;

    public StandardVideoController(Context context) {
        this(context, null);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardVideoController(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(context).inflate(layoutId, this, true);
        } else {
            thumb = new ImageView(context);
            thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(thumb, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /** The layout of the controls; 0 for the plain cover. Read once, by the constructor. */
    protected int getLayoutId() {
        return 0;
    }

    /** The cover picture; a subclass with its own layout returns the one in it. */
    public ImageView getThumb() {
        return thumb;
    }

    /** Shows the play position and returns it in ms; nothing plays, so it stays 0. */
    protected int setProgress() {
        return 0;
    }
}
