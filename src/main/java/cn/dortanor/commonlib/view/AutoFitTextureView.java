/*
 * Sizes a TextureView to the largest area of the set width-to-height ratio that fits within what
 * the parent allows. This matches a camera preview. setAspectRatio stores the ratio and asks for a
 * new layout, and onMeasure applies it.
 */
package cn.dortanor.commonlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

/**
 * 按设定的宽高比调整自身大小的 TextureView(相机预览)
 */
public class AutoFitTextureView extends TextureView {

    /**
     * 0 for either side means no ratio is set, and the view takes the full size from the parent.
     */
    private int ratioWidth = 0;
    private int ratioHeight = 0;

    public AutoFitTextureView(Context context) {
        super(context);
    }

    public AutoFitTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置宽高比, 如预览尺寸 1920x1080; 只有比例有意义
     */
    public void setAspectRatio(int width, int height) {
        // Zero is allowed and turns the ratio off; only negative values are rejected.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("Size cannot be negative.");
        }
        ratioWidth = width;
        ratioHeight = height;
        // Needed so that onMeasure runs again with the new ratio.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure is called first, but its result is replaced by one of the
        // setMeasuredDimension calls below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (ratioWidth == 0 || ratioHeight == 0) {
            setMeasuredDimension(width, height);
        } else if (width < height * ratioWidth / ratioHeight) {
            setMeasuredDimension(width, width * ratioHeight / ratioWidth);
        } else {
            // Otherwise the height is filled and the width is derived from the ratio.
            setMeasuredDimension(height * ratioWidth / ratioHeight, height);
        }
    }
}
