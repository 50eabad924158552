package cn.dortanor.ybt.ui.attendance.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * Camera preview surface. Once RecordPictureControl has picked a preview size, the view keeps that
 * size's aspect ratio: it takes the full width it is given and the matching height.
 */
public class SizeSurfaceView extends SurfaceView {
    private int mVideoWidth;
    private int mVideoHeight;

    public SizeSurfaceView(Context context) {
        super(context);
    }

    public SizeSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SizeSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Width and height are given as the picture shows on screen (portrait: the camera's height
     * first).
     */
    public void setVideoSize(int width, int height) {
        mVideoWidth = width;
        mVideoHeight = height;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(mVideoWidth, widthMeasureSpec);
        int height = getDefaultSize(mVideoHeight, heightMeasureSpec);
        // Before a size is known the view measures like a plain SurfaceView.
        if (mVideoWidth > 0 && mVideoHeight > 0) {
            height = width * mVideoHeight / mVideoWidth;
        }
        setMeasuredDimension(width, height);
    }
}
