// Stand-in for pickerview (org.jaaksi.pickerview): size helpers.
package org.jaaksi.pickerview.util;

import android.content.Context;

/**
 * Converts dp to pixels by the screen density, rounded to the nearest whole pixel.
 */
public class Util {

    private Util() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
