/*
 * Converts dp to pixels and reports the screen width from the display metrics of one application
 * Context. The instance is created lazily, and the Context passed on later calls is ignored.
 */
package cn.dortanor.commonlib.util;

import android.content.Context;

/**
 * 屏幕尺寸与 dp 换算
 */
public class ScreenTools {

    private static ScreenTools instance;
    private final Context context;

    private ScreenTools(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenTools instance(Context context) {
        if (instance == null) {
            instance = new ScreenTools(context);
        }
        return instance;
    }

    public int dip2px(float dip) {
        // Adding 0.5 before the int cast rounds to the nearest pixel. Example: 10 dp at density
        // 2.75 is 27.5, plus 0.5 is 28.
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
