/*
 * Downloads a new APK in the background and shows its progress in a notification. A start command
 * reads the Version and the auto-install flag, then update queues one DownloadManager task and
 * posts the notification. The IDownloadListener callbacks act only on this service's taskId. After
 * a download the file must pass the APK and MD5 checks before it is installed or shown through the
 * update route; a failed check or a download error deletes the file.
 */
package cn.dortanor.module.setting.services;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import cn.priraren.framework.util.SysUtils;
import cn.dortanor.common.service.setting.Version;
import cn.dortanor.commonlib.file.download.DownloadManager;
import cn.dortanor.commonlib.file.interfaces.IDownloadListener;
import cn.dortanor.commonlib.notification.NotificationUtils;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.Md5;
import cn.dortanor.module.setting.R;

import com.alibaba.android.arouter.launcher.ARouter;

import java.io.File;
import java.util.UUID;

/**
 * 版本下载
 */
public class VersionUpdateService extends Service implements IDownloadListener {
    private final String TAG = VersionUpdateService.class.getName();
    private DownloadManager manager;
    /**
     * Set when the service instance is created, this id tags the single download task so that
     * callbacks for other tasks are ignored.
     */
    private String taskId = String.valueOf(System.currentTimeMillis());


    private Version version;
    private PendingIntent mPendingIntent = null;
    /**
     * The same id is used for every post, so each progress update replaces the existing
     * notification instead of adding a new one.
     */
    public final int mNotificationId = 0x112;

    private boolean isAutoInstall = false;
    /**
     * Holds the highest progress shown, so a repeated or lower report does not rebuild the
     * notification.
     */
    private long lastProgress = 0;
    private boolean isDownloading = false;


    @Override
    public void onCreate() {
        super.onCreate();
        manager = DownloadManager.getInstnce(this, this, null);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // While a download is running, further start commands are ignored, including the one sent
        // by tapping the notification, so version and isAutoInstall keep their values.
        if (intent != null && !isDownloading) {
            version = (Version) intent.getSerializableExtra("version");
            isAutoInstall= intent.getBooleanExtra("isAutoInstall",false);
            update(version);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void update(Version version) {
        String filePath = FileUtil.createApkPath(version.getVersionName());
        manager.addTask(taskId, version.getDownUrl(), filePath, 0);
        isDownloading = true;
        RemoteViews mRemoteViews = new RemoteViews(getApplication().getPackageName(), R.layout.notification_app_upgrade);
        Intent intent = new Intent();
        // The tap intent points back at this service with the same extras; because isDownloading
        // is already true, a tap during the download starts nothing new.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);//点击通知时交给本服务处理
        intent.setClass(this, VersionUpdateService.class);
        intent.putExtra("version", version);
        intent.putExtra("isAutoInstall", isAutoInstall);
        // A random request code gives each run its own PendingIntent, and FLAG_IMMUTABLE keeps its
        // extras fixed once it is handed to the notification.
        mPendingIntent = PendingIntent.getService(this, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mRemoteViews.setTextViewText(R.id.app_upgrade_progresstext, "0%");
        mRemoteViews.setProgressBar(R.id.app_upgrade_progressbar, 100, 0, false);
        NotificationUtils.getInstance(this).cancelNotification(mNotificationId);
        NotificationUtils.getInstance(this).sendDownNotification(mNotificationId, mPendingIntent, mRemoteViews);
    }



    @Override
    public void onStartTask(String task) {
        if (taskId.equals(task)) {

        }
    }

    @Override
    public void onProgress(String task, long progress) {
        if (taskId.equals(task)) {
            Log.e(TAG, "onProgress: " + progress);
            // Progress is read as a percentage out of 100: a report of 45 sets the bar to 45 and
            // the text to 45%.
            if (progress > lastProgress) {
                lastProgress = progress;
                RemoteViews mRemoteViews = new RemoteViews(getApplication().getPackageName(), R.layout.notification_app_upgrade);
                mRemoteViews.setProgressBar(R.id.app_upgrade_progressbar, 100, (int) progress, false);
                mRemoteViews.setTextViewText(R.id.app_upgrade_progresstext, progress + "%");
                NotificationUtils.getInstance(this).sendDownNotification(mNotificationId, mPendingIntent, mRemoteViews);
            }
        }
    }

    @Override
    public void onStopTask(String task) {
        if (taskId.equals(task)) {

        }
    }

    //下载完成
    @Override
    public void onSuccess(String task) {
        if (taskId.equals(task)) {
            RemoteViews mRemoteViews = new RemoteViews(getApplication().getPackageName(), R.layout.notification_app_upgrade);
            mRemoteViews.setViewVisibility(R.id.app_upgrade_progressblock, View.GONE);
            mRemoteViews.setTextViewText(R.id.down_name, "下载完成");
            NotificationUtils.getInstance(this).sendDownNotification(mNotificationId, mPendingIntent, mRemoteViews);
            File file = new File(FileUtil.createApkPath(version.getVersionName()));
            // The file must exist, be a regular file, parse as an APK, and match the MD5 in
            // Version; if any check fails, the file is deleted.
            if (file.exists() && file.isFile() && checkApkFile(file.getPath()) && Md5.checkFileMD5(file, version.getMd5code())) {
                if (isAutoInstall) {
                    install(file);
                } else {
                    // Starting an activity from a service needs FLAG_ACTIVITY_NEW_TASK; the route
                    // receives the same Version.
                    ARouter.getInstance().build("/setting/versionUpdate")
                            .withSerializable("version", version)
                            .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .navigation();
                }
            } else {
                if (file.exists()) {
                    file.delete();
                }
            }
            NotificationUtils.getInstance(this).cancelNotification(mNotificationId);
            isDownloading = false;
            stopSelf();
        }
    }

    @Override
    public void onError(String task) {
        if (taskId.equals(task)) {
            File file = new File(FileUtil.createApkPath(version.getVersionName()));
            if (file.exists()) {
                file.delete();
            }
            isDownloading = false;
            stopSelf();
        }
    }

    /**
     * 检测apk是否可以安装
     */
    public boolean checkApkFile(String filePath) {
        // Returns true only when PackageManager returns archive info for the path; a null result
        // or any exception gives false.
        boolean result = false;
        try {
            PackageManager pManager = getPackageManager();
            PackageInfo pInfo = pManager.getPackageArchiveInfo(filePath,
                    PackageManager.GET_ACTIVITIES);
            if (pInfo != null) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public void install(File file) {
        SysUtils.installApk(this, file);
    }

}
