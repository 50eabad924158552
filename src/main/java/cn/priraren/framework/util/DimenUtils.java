/*
 * Converts dp to pixels by system density, rounded: 10dp at 2.75 gives 28.
 */
package cn.priraren.framework.util;

import android.content.res.Resources;

/**
 * 尺寸换算
 */
public class DimenUtils {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
