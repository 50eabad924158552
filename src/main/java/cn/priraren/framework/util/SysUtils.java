/*
 * Wraps platform services and intents: copy text to the clipboard with a toast, check whether
 * notifications are enabled, open this app's notification settings, and launch the package
 * installer for an APK file.
 */
package cn.priraren.framework.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 系统功能：剪贴板、通知开关、应用设置、安装包
 */
public class SysUtils {

    public static void copyText(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The toast appears only when the clipboard service exists, after the clip is set.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            ToastUtils.show("已复制");
        }
    }

    /**
     * 是否开启了通知
     */
    public static boolean checkMsgNoticeSwitch(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 打开本应用的通知设置页
     */
    public static void gotoAppSetting(Activity activity) throws PackageManager.NameNotFoundException {
        // Looked up before the version check, so NameNotFoundException can arise on any API level,
        // though the uid is read only on the pre-O branch.
        ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), 0);
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            // Below API 26 the constants do not exist, so the action and extra keys are spelled
            // out as strings.
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", info.uid);
        }
        activity.startActivity(intent);
    }

    /**
     * 打开安装界面
     */
    public static void installApk(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Required when context is not an Activity, since starting an activity from such a context
        // needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".file.provider", file);
            // Lets the installer read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
