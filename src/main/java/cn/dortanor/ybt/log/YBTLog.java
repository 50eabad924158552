/*
 * Forwards debug and info messages to android.util.Log only while isDebug is true, dropping null
 * messages.
 */
package cn.dortanor.ybt.log;

import android.util.Log;

/**
 * 调试日志, 统一打到 android.util.Log.
 */
public class YBTLog {
    /**
     * Public and writable; setting it false silences both methods.
     */
    public static boolean isDebug = true;

    public static void d(String tag, String msg) {
        if (isDebug && msg != null) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (isDebug && msg != null) {
            Log.i(tag, msg);
        }
    }
}
