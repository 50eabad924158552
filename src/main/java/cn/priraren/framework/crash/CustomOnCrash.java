/*
 * Installs a default uncaught-exception handler. On a crash it starts the app's own error activity
 * in a fresh task, with the stack trace and a CrashConfig as extras, then finishes the tracked
 * activities and kills the process. The error activity reads these extras through the static
 * getters to show the exception type and full details, and leaves through restartApplication or
 * closeApplication. install has to run before any crash, and it does nothing unless this package
 * declares an activity for ACTION_ERROR.
 */
package cn.priraren.framework.crash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.os.Process;

import cn.priraren.framework.util.ActivityManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.List;

/**
 * 崩溃处理：未捕获的异常打开错误页面（清单中声明了 {@value #ACTION_ERROR} 的 Activity），
 * 并为错误页面提供崩溃信息、重启与退出
 */
public class CustomOnCrash {

    public static final String ACTION_ERROR = "cn.priraren.framework.crash.ERROR";

    private static final String EXTRA_STACK_TRACE = "cn.priraren.framework.crash.EXTRA_STACK_TRACE";
    private static final String EXTRA_CONFIG = "cn.priraren.framework.crash.EXTRA_CONFIG";

    /**
     * 安装崩溃处理，清单中没有错误页面时保留系统默认处理
     */
    public static void install(final Context context) {
        final Context appContext = context.getApplicationContext();
        // setPackage limits the query to this app, and findActivity checks the package name as
        // well.
        final Class<? extends Activity> errorActivity = findActivity(appContext, new Intent(ACTION_ERROR).setPackage(appContext.getPackageName()));
        // With no error activity, the handler already in place is left untouched.
        if (errorActivity == null) {
            return;
        }
        final CrashConfig config = new CrashConfig();
        // The restart target is resolved once, at install, from the launcher intent. It stays null
        // if that intent or its class cannot be resolved.
        Intent launch = appContext.getPackageManager().getLaunchIntentForPackage(appContext.getPackageName());
        if (launch != null) {
            config.setRestartActivityClass(findActivity(appContext, launch));
        }
        // Kept so that a crash still reaches it if building or starting the error screen throws.
        final Thread.UncaughtExceptionHandler oldHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                StringWriter sw = new StringWriter();
                // The first line of the printed trace holds the exception class and message, which
                // getErrorTypeFromIntent later parses.
                throwable.printStackTrace(new PrintWriter(sw));
                Intent intent = new Intent(appContext, errorActivity);
                intent.putExtra(EXTRA_STACK_TRACE, sw.toString());
                intent.putExtra(EXTRA_CONFIG, config);
                // NEW_TASK is required to start an activity from an application context, and
                // CLEAR_TASK removes the crashed task's activities.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                appContext.startActivity(intent);
                ActivityManager.getInstance().popAllActivity();
                // The process is killed right after the start request and the finish calls, so the
                // crashed code does not keep running.
                Process.killProcess(Process.myPid());
            } catch (Throwable t) {
                // Reached only when the handler itself throws. With no earlier handler, nothing
                // more is done with the crash.
                if (oldHandler != null) {
                    oldHandler.uncaughtException(thread, throwable);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> findActivity(Context context, Intent intent) {
        // Returns the first match that belongs to this package. If that class cannot be loaded,
        // the result is null and later matches are not tried.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : list) {
            if (info.activityInfo != null && context.getPackageName().equals(info.activityInfo.packageName)) {
                try {
                    // The cast is unchecked; the class is taken as an Activity because the package
                    // manager resolved it as one.
                    return (Class<? extends Activity>) Class.forName(info.activityInfo.name);
                } catch (ClassNotFoundException e) {
                    return null;
                }
            }
        }
        return null;
    }

    public static CrashConfig getConfigFromIntent(Intent intent) {
        return (CrashConfig) intent.getSerializableExtra(EXTRA_CONFIG);
    }

    private static String getStackTraceFromIntent(Intent intent) {
        return intent.getStringExtra(EXTRA_STACK_TRACE);
    }

    /**
     * 异常类型，即堆栈第一行冒号前的类名
     */
    public static String getErrorTypeFromIntent(Intent intent) {
        String stackTrace = getStackTraceFromIntent(intent);
        if (stackTrace == null) {
            // Returns an empty string when the intent carries no trace.
            return "";
        }
        // For example, a first line "java.lang.IllegalStateException: bad state" gives
        // java.lang.IllegalStateException. A line with no colon, or one that starts with a colon,
        // is returned whole after trimming.
        String firstLine = stackTrace.split("\n", 2)[0];
        int colon = firstLine.indexOf(':');
        return (colon > 0 ? firstLine.substring(0, colon) : firstLine).trim();
    }

    /**
     * 版本、设备与堆栈的完整信息
     */
    public static String getAllErrorDetailsFromIntent(Context context, Intent intent) {
        StringBuilder sb = new StringBuilder();
        try {
            // If this lookup fails, only the version line changes; the device, Android and stack
            // sections are still written.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            sb.append("Build version: ").append(info.versionName).append(" (").append(info.versionCode).append(")\n");
        } catch (Exception e) {
            sb.append("Build version: unknown\n");
        }
        sb.append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL).append('\n');
        sb.append("Android: ").append(Build.VERSION.RELEASE).append(" (API ").append(Build.VERSION.SDK_INT).append(")\n\n");
        sb.append("Stack trace:\n");
        String stackTrace = getStackTraceFromIntent(intent);
        sb.append(stackTrace == null ? "" : stackTrace);
        return sb.toString();
    }

    /**
     * 关闭错误页面并重新打开应用
     */
    public static void restartApplication(Activity activity, CrashConfig config) {
        Intent intent;
        // Uses the class recorded at install if there is one, otherwise the launch intent. If
        // neither yields an intent, only finish and kill happen, so the app just closes.
        if (config != null && config.getRestartActivityClass() != null) {
            intent = new Intent(activity, config.getRestartActivityClass());
        } else {
            intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        }
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        activity.finish();
        Process.killProcess(Process.myPid());
    }

    /**
     * 关闭错误页面并退出应用
     */
    public static void closeApplication(Activity activity, CrashConfig config) {
        // Unlike restartApplication, no start request is made; the config argument is not read.
        activity.finish();
        Process.killProcess(Process.myPid());
    }
}
