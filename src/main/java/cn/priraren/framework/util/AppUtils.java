/*
 * Reads the running app's package name and version through FApplication.getInstance, so the
 * application must already be created.
 */
package cn.priraren.framework.util;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.priraren.framework.base.FApplication;

/**
 * 应用包名与版本
 */
public class AppUtils {

    public static String getPackageName() {
        return FApplication.getInstance().getPackageName();
    }

    public static int getAppVersioCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    public static String getAppVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null ? "" : info.versionName;
    }

    /**
     * A missing package gives null, which the callers turn into version code 0 or an empty version
     * name.
     */
    private static PackageInfo getPackageInfo() {
        try {
            return FApplication.getInstance().getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
