/*
 * Gets screen width from display metrics and the status bar height from the system dimen resource.
 */
package cn.priraren.framework.util;

import android.content.Context;

/**
 * 屏幕与状态栏尺寸
 */
public class WindowUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getStatusBarHeight(Context context) {
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the resource is absent, which yields 0.
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }
}
