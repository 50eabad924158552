/*
 * Returns a new array of four color resource ids, not resolved color values, for pull-to-refresh
 * indicators.
 */
package cn.dortanor.commonlib.util;

import cn.dortanor.commonlib.R;

public class ColorUtils {

    /**
     * 下拉刷新载入颜色
     */
    public static int[] refreshColors() {
        return new int[]{
                R.color.refresh_1,
                R.color.refresh_2,
                R.color.refresh_3,
                R.color.refresh_4
        };
    }

}
