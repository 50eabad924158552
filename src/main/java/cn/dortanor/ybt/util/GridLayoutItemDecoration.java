/*
 * Adds horizontal spacing to grid items based on their span size. Items one span wide take turns
 * getting the wide gap on the left or on the right. Wider items get no offset and restart the
 * turn. The turn is a field that changes on every call, so the result depends on RecyclerView
 * asking for offsets in layout order.
 */
package cn.dortanor.ybt.util;

import android.graphics.Rect;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 根据 span 大小设置条目左右间距
 */

public class GridLayoutItemDecoration extends RecyclerView.ItemDecoration {

    private int itemSpace;
    private int itemNum;
    /**
     * The turn flag is shared across all items and calls. It is true when the next one-span item
     * is treated as the left column.
     */
    private boolean isLeft = true;

    public GridLayoutItemDecoration(int itemSpace, int itemNum) {
        this.itemSpace = itemSpace;
        this.itemNum = itemNum;
    }


    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The cast requires the RecyclerView to use a GridLayoutManager. Any other manager throws
        // ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
        int spanSize = layoutManager.getSpanSizeLookup().getSpanSize(parent.getChildLayoutPosition(view));
        Log.e("GridItemDecoration", "getItemOffsets: " + spanSize);
        if (spanSize == 1) {
            if (isLeft) {
                // With itemSpace 20, a left item gets left 20 and right 10, and the following
                // right item gets left 10 and right 20. The inner gap is 10 + 10 = 20, matching
                // the outer edges.
                outRect.left = itemSpace;
                outRect.right = itemSpace / 2;
                isLeft = false;
            } else {
                outRect.left = itemSpace / 2;
                outRect.right = itemSpace;
                isLeft = true;
            }
        } else {
            // A full-width item resets the turn, so the next row of one-span items starts again in
            // the left column.
            isLeft = true;
        }
    }
    

}
