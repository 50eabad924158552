/*
 * Reads colors, strings and Resources through the application instance from FApplication, so
 * callers need no Context; ContextCompat handles older APIs for colors.
 */
package cn.priraren.framework.util;

import android.content.res.Resources;

import androidx.core.content.ContextCompat;

import cn.priraren.framework.base.FApplication;

/**
 * 读取应用资源
 */
public class UiUtils {

    public static Resources getResources() {
        return FApplication.getInstance().getResources();
    }

    public static int getColor(int colorId) {
        return ContextCompat.getColor(FApplication.getInstance(), colorId);
    }

    public static String getString(int stringId) {
        return getResources().getString(stringId);
    }
}
