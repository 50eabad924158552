/*
 * Measures an activity's visible window area and the navigation bar height from display sizes.
 */
package cn.priraren.framework.util;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;

/**
 * 内容区与导航栏高度
 */
public class OsUtils {

    /**
     * 页面可见内容区的高度
     */
    public static int getContentHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        // The frame is in screen coordinates, so bottom is the distance from the screen top down
        // to the visible area's lower edge, not the frame's own height.
        return rect.bottom;
    }

    /**
     * 当前显示的导航栏高度，未显示时为 0
     */
    public static int getCurrentNavigationBarHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        Point realSize = new Point();
        display.getSize(size);
        display.getRealSize(realSize);
        // Real size counts the whole display while getSize leaves out system decoration, so the
        // gap is the bar; e.g. 2340 − 2214 gives 126. Negative gaps become 0.
        return Math.max(0, realSize.y - size.y);
    }
}
