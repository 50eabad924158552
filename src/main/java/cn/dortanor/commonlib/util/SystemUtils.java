package cn.dortanor.commonlib.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.List;

/**
 * 应用版本与前后台状态
 */
public class SystemUtils {

    /**
     * 当前安装的版本号(versionCode), 取不到时为0
     */
    public static int getVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * 应用进程是否在前台
     */
    public static boolean isAppOnForeground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 当前安装的版本名(versionName)
     */
    public static String getVersionName(Context context) {
        return cn.evrovik.framework.util.SysUtils.getVersionName(context);
    }

    /**
     * 该 Activity(类全名)是否在任务栈顶
     */
    public static boolean isTopActivity(String activity, Context context) {
        return cn.evrovik.framework.util.SysUtils.isTopActivity(activity, context);
    }

    /**
     * 该服务(类全名)是否在运行
     */
    public static boolean isServiceRunning(Context context, String className) {
        return cn.evrovik.framework.util.SysUtils.isServiceRunning(context, className);
    }

    /**
     * 是否连续点击(间隔过短)
     */
    public static boolean isFastDoubleClick() {
        return cn.evrovik.framework.util.SysUtils.isFastDoubleClick();
    }

    public static int GetScreenWidth(Activity activity) {
        return cn.evrovik.framework.util.SysUtils.GetScreenWidth(activity);
    }

    public static int GetScreenHight(Activity activity) {
        return cn.evrovik.framework.util.SysUtils.GetScreenHight(activity);
    }

    /**
     * 本应用的通知是否打开
     */
    public static boolean checkMsgNoticeSwitch(Context context) {
        return cn.priraren.framework.util.SysUtils.checkMsgNoticeSwitch(context);
    }

    /**
     * 打开本应用的通知设置页
     */
    public static void gotoAppSetting(Activity activity) {
        try {
            cn.priraren.framework.util.SysUtils.gotoAppSetting(activity);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
