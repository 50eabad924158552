/*
 * Reserves a 1px strip after each item in getItemOffsets and then fills that strip with the
 * divider colour in onDraw, for a vertical or a horizontal list. Both methods must use the same
 * dividerSize and orientation so that the drawn line lands exactly in the reserved gap.
 */
package cn.dortanor.commonlib.view.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dortanor.commonlib.R;

/**
 * 列表分割线: 条目之间画一条 1px 的线; 竖向列表画横线, 横向列表画竖线
 */
public class RecyclerviewItemDivider extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int dividerSize = 1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RecyclerviewItemDivider(Context context) {
        // Defaults to a vertical list, which gives horizontal lines.
        this(context, LinearLayoutManager.VERTICAL);
    }

    public RecyclerviewItemDivider(Context context, int orientation) {
        this.orientation = orientation;
        paint.setColor(ContextCompat.getColor(context, R.color.commonlib_divider));
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Space goes below each item, the last one included.
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.VERTICAL) {
                // The strip starts right after the item's bottom margin, which is where the
                // reserved offset begins.
                int top = child.getBottom() + params.bottomMargin;
                // The line spans the list's width inside its horizontal padding.
                c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + dividerSize, paint);
            } else {
                int left = child.getRight() + params.rightMargin;
                c.drawRect(left, parent.getPaddingTop(), left + dividerSize, parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}
