/*
 * Shows a short toast through the application context, so the context passed in does not have to
 * outlive the toast.
 */
package cn.priraren.filepicker.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示
 */
public class ToastUtils {

    public static void show(Context context, String msg) {
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
