/*
 * Makes a RecyclerView that wraps its content up to a maximum height and scrolls inside that
 * height. The limit comes from the rv_maxHeight attribute, or is 300dp by default, and onMeasure
 * applies it.
 */
package cn.dortanor.commonlib.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import cn.dortanor.commonlib.R;

/**
 * 有最大高度的 RecyclerView: 内容较少时包裹内容, 超过最大高度(默认 300dp)后在其中滚动
 */
public class MaxHeightRecyclerView extends RecyclerView {

    private int maxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // The 300dp default is converted to pixels with the screen density; for example, a density
        // of 3 gives 900 px.
        maxHeight = a.getDimensionPixelSize(R.styleable.MaxHeightRecyclerView_rv_maxHeight,
                (int) (300 * context.getResources().getDisplayMetrics().density));
        // The TypedArray must be recycled after its values have been read.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // The parent's height spec is replaced. AT_MOST lets short content wrap, while taller
        // content stops at maxHeight and scrolls, even if the parent offered more or less space.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
