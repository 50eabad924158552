/*
 * Keeps one ProgressDialog in a static field: show closes any existing dialog before creating a
 * new one, and dismiss closes it and clears the field.
 */
package cn.priraren.framework.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局加载框，同一时间只显示一个
 */
public class ProgressUtils {

    private static ProgressDialog dialog;

    public static void show(Context context) {
        show(context, "加载中...");
    }

    public static void show(Context context, String msg) {
        // No dialog is made for a null context or a finishing activity, whose window can no longer
        // show it.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // 所在窗口已销毁
            }
            // Cleared even when dismissing threw, so the next show starts fresh.
            dialog = null;
        }
    }
}
