/*
 * Downloads a newer APK in the background and then opens VersionUpdateActivity with the version
 * details. onStartCommand copies the intent extras into fields and records the URL in
 * YBTAppliction.currentDownUrl. If a parsable APK for that version already sits in the temp
 * directory, it shows the update screen at once and stops. Otherwise AppUpgradeThread downloads
 * it, downloadListener checks the finished file and posts DOWNLOAD_SUCCESS to mHandler, and the
 * handler shows the screen. Each outcome handled by the handler clears currentDownUrl. The fields
 * are written on the main thread and read by the worker thread and the listener.
 */
package cn.dortanor.ybt.update;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.annotation.Nullable;

import cn.evrovik.framework.net.DownloadUtils;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.ui.setting.activity.VersionUpdateActivity;
import cn.dortanor.ybt.util.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

public class AutoUpgradeService extends Service {

	public static final int APP_VERSION_OLDER = 1;

	public static final int APP_VERSION_LATEST = 0;

	public static final int mNotificationId = 100;
	/**
	 * Message codes for mHandler: the worker thread posts DOWNLOAD_FAIL and the listener posts
	 * DOWNLOAD_SUCCESS.
	 */
	private static final int DOWNLOAD_FAIL = -1;
	private static final int DOWNLOAD_SUCCESS = 0;
	private String mDownloadUrl = null;
	private String mVersionName = null;
	private int logo = 0;
	private File destDir = null;
	/**
	 * Set only by AppUpgradeThread, and downloadListener reads it afterwards; the local destFile
	 * in onStartCommand does not assign this field.
	 */
	private File destFile = null;
	private int versionCode;
	private String content;
	private int forceUpdate;

	/** Handler */
	private Handler mHandler = new Handler() {
		// Runs on the thread the handler was created on. Success opens the update screen and then
		// clears currentDownUrl; failure only clears it.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case DOWNLOAD_SUCCESS:
					showVersionUpdate(versionCode, mVersionName, forceUpdate, content, mDownloadUrl);
					YBTAppliction.currentDownUrl = "";
					break;
				case DOWNLOAD_FAIL:
					YBTAppliction.currentDownUrl = "";
					break;
			}
		};
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A null intent carries no extras, so nothing is read and no download starts.
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		mDownloadUrl = intent.getStringExtra("downloadUrl");
		forceUpdate = intent.getIntExtra("forceUpdate",0);
		versionCode = intent.getIntExtra("versionCode",0);
		content= intent.getStringExtra("content");
		// Recorded before the checks below, so an early return leaves currentDownUrl holding this
		// value.
		YBTAppliction.currentDownUrl = mDownloadUrl;
		mVersionName = intent.getStringExtra("versionName");
		// The version name is required as well as the URL because the APK file name is built from
		// it.
		if ((mDownloadUrl == null) || (mDownloadUrl.length() <= 0) || (mVersionName == null) || (mVersionName.length() <= 0)) {
			return super.onStartCommand(intent, flags, startId);
		}
		logo = intent.getIntExtra("logo", 0);

		// 判断下载并安装程序的前提
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			return super.onStartCommand(intent, flags, startId);
		}
		try {
			destDir = new File(CommonUtil.getTempPath());
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (destDir.exists()) {
			// The name is "ybt" + versionName + ".apk", URL-encoded: "2.1.0" gives ybt2.1.0.apk,
			// and "2.1 beta" gives ybt2.1+beta.apk.
			File destFile = new File(destDir.getPath() + "/" + URLEncoder.encode("ybt" + mVersionName + ".apk"));
			if (destFile.exists() && destFile.isFile()) {
				// A file that parses as a package counts as a finished download, so the download
				// is skipped and the service stops here.
				if (checkApkFile(destFile.getPath())) {
					showVersionUpdate(versionCode, mVersionName, forceUpdate, content, mDownloadUrl);
					stopSelf();
					return super.onStartCommand(intent, flags, startId);
				}
			}
		}
		new AppUpgradeThread().start();

		return super.onStartCommand(intent, flags, startId);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	// 校验下载的文件
	public boolean checkApkFile(String apkFilePath) {
		boolean result = false;

		try {
			PackageManager pManager = getPackageManager();
			PackageInfo pInfo = pManager.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES);
			if (pInfo == null) {
				result = false;
			} else {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	class AppUpgradeThread extends Thread {
		public void run() {

			// 判断存储状态
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				// destDir is normally already set by onStartCommand and is resolved again only
				// when it is still null.
				if (destDir == null) {
					try {
						destDir = new File(CommonUtil.getTempPath());
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				// 新建下载目录
				if (destDir.exists() || destDir.mkdirs()) {
					destFile = new File(destDir.getPath() + "/" + URLEncoder.encode("ybt" + mVersionName + ".apk"));
					// An existing file that fails checkApkFile is downloaded again to the same
					// path.
					if (destFile.exists() && destFile.isFile()) {
						if (checkApkFile(destFile.getPath())) {
							showVersionUpdate(versionCode, mVersionName, forceUpdate, content, mDownloadUrl);
						} else {
							try {
								DownloadUtils.download(mDownloadUrl, destFile, false, downloadListener);
							} catch (Exception e) {
								// 如果下载失败，通知前端
								Message msg = mHandler.obtainMessage();
								msg.what = DOWNLOAD_FAIL;
								mHandler.sendMessage(msg);
								e.printStackTrace();
							}
						}
					} else {
						try {
							DownloadUtils.download(mDownloadUrl, destFile, false, downloadListener);

						} catch (Exception e) {
							// 如果下载失败，通知前端
							Message msg = mHandler.obtainMessage();
							msg.what = DOWNLOAD_FAIL;
							mHandler.sendMessage(msg);
							e.printStackTrace();
						}
					}
				}
			}
			// Reached on every path, including when storage is unmounted or the directory cannot
			// be created.
			AutoUpgradeService.this.stopSelf();
		}
	}

	/**
	 * 安装
	 * 
	 * @param file
	 *            Must be .apk
	 */
	public void install(File file) {

		// A file URI with the APK MIME type asks the system package installer to handle the file;
		// NEW_TASK is required because the activity is started from a Service context.
		Uri data = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(data, "application/vnd.android.package-archive");
		startActivity(intent);
	}

	private int lastProgress = 0;

	/**
	 * Progress updates are ignored. After the download finishes, success is posted only if the
	 * file exists and parses, so an unreadable file produces no message at all.
	 */
	private DownloadUtils.DownloadListener downloadListener = new DownloadUtils.DownloadListener() {

		@Override
		public void downloading(int progress) {

		}

		@Override
		public void downloaded() {
			if (destFile.exists() && destFile.isFile()) {
				if (checkApkFile(destFile.getPath())) {
					Message msg = mHandler.obtainMessage();
					msg.what = DOWNLOAD_SUCCESS;
					mHandler.sendMessage(msg);
				}
			}
		}
	};

	/**
	 * The update screen receives the URL under the key "downUrl", not the incoming "downloadUrl".
	 * NEW_TASK is needed to start an activity from a Service.
	 */
	private void showVersionUpdate(int versionCode, String versionName, int forceUpdate, String content, String downUrl) {
		Intent intent = new Intent(AutoUpgradeService.this, VersionUpdateActivity.class);
		intent.putExtra("versionCode", versionCode);
		intent.putExtra("forceUpdate", forceUpdate);
		intent.putExtra("versionName", versionName);
		intent.putExtra("content", content);
		intent.putExtra("downUrl",downUrl);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
