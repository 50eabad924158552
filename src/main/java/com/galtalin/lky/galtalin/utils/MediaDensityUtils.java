/*
 * Converts dp to whole pixels, rounding half up: 10dp at density 2.75 gives 28.
 */
package com.galtalin.lky.galtalin.utils;

public class MediaDensityUtils {

    public static int dp2px(float dp) {
        float density = MediaAppUtil.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
