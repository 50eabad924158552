/*
 * Shows short toasts from any thread by posting to the main looper, and cancels the previous toast
 * so only the latest message stays on screen.
 */
package cn.priraren.framework.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import cn.priraren.framework.base.FApplication;

/**
 * 全局 Toast，任意线程可调用
 */
public class ToastUtils {

    private static final Handler handler = new Handler(Looper.getMainLooper());

    private static Toast toast;

    public static void show(final String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(msg);
        } else {
            handler.post(() -> showToast(msg));
        }
    }

    private static void showToast(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // Uses the application instance as context, so no activity is needed.
        toast = Toast.makeText(FApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
