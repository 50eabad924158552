/*
 * Picks startForegroundService or startService by SDK level, giving callers one entry point.
 */
package cn.dortanor.ybt.notification;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * 启动后台服务: Android 8.0 起以前台服务启动(服务在 onCreate 里用 ServiceNotificationUtils 发出常驻通知)
 */
public class ServiceStartUtil {

    public static void startService(Context context, Intent intent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The started service must then call startForeground promptly, or the system stops it.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }
}
