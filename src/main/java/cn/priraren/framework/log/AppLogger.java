/*
 * Writes debug, info and error messages under one fixed tag. String.valueOf turns a null message
 * into the text "null".
 */
package cn.priraren.framework.log;

import android.util.Log;

/**
 * 统一日志输出
 */
public class AppLogger {

    private static final String TAG = "AppLogger";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
