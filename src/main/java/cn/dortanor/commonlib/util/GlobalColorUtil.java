/*
 * Turns an activity's whole window greyscale when the stored SYSTEM_CONFIG_GLOBAL_COLOR flag is
 * true, by drawing its decor view through a hardware layer with a zero-saturation color filter.
 */
package cn.dortanor.commonlib.util;

import android.app.Activity;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.view.View;

import cn.dortanor.commonlib.util.sp.SharePrefUtil;

public class GlobalColorUtil {

    private static GlobalColorUtil instance;

    private GlobalColorUtil() {
    }

    public static GlobalColorUtil getInstance() {
        if (instance == null) {
            instance = new GlobalColorUtil();
        }
        return instance;
    }

    /**
     * app灰白模式设置
     */
    public void settingGlobalBlackWhite(Activity activity) {
        // A missing key reads as false, leaving colors untouched.
        Boolean globalBlackWhite = SharePrefUtil.getInstance().get(activity, "SYSTEM_CONFIG_GLOBAL_COLOR", false);
        if (globalBlackWhite) {
            View decorView = activity.getWindow().getDecorView();
            Paint paint = new Paint();
            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(0);  // 灰白模式
            paint.setColorFilter(new ColorMatrixColorFilter(cm));
            // Nothing here clears the layer, so the effect lasts for that activity; each activity
            // needs its own call.
            decorView.setLayerType(View.LAYER_TYPE_HARDWARE, paint);
        }
    }
}
