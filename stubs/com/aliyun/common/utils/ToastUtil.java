// Stand-in for com.aliyun.common.utils.ToastUtil: shows a short Toast.
package com.aliyun.common.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
