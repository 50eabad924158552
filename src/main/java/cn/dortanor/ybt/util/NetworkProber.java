package cn.dortanor.ybt.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import cn.priraren.framework.util.NetworkUtils;

/**
 * 网络状态探测
 */
public class NetworkProber {

    /**
     * 是否有可用的网络连接
     */
    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /**
     * 当前是否连着 wifi
     */
    public static boolean isWifi(Context context) {
        return NetworkUtils.isWifi(context);
    }

    /**
     * 当前网络类型：null（无网络）、wifi、2g、3g、4g、5g 或 mobile
     */
    public static String getCurrentNetType(Context context) {
        return NetworkUtils.getCurrentNetType(context);
    }

    /**
     * 打开系统的 wifi 设置
     */
    public static void goToWifiSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
