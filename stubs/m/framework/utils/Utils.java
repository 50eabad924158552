// Stand-in for ShareSDK's helper library (m.framework.utils): unit conversion.
package m.framework.utils;

import android.content.Context;

public class Utils {
    public static int dipToPx(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
