/*
 * Downloads an app package on a worker thread and installs it when done. onStartCommand checks the
 * extras and external storage, records the URL in the shared static YBTAppliction.currentDownUrl
 * so a repeat request for the same URL is ignored, and starts AppUpgradeThread. The download
 * listener reports back through mHandler, which clears that URL, runs the installer on success and
 * stops the service in both outcomes.
 */
package cn.dortanor.ybt.update;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import androidx.annotation.Nullable;

import cn.evrovik.framework.net.DownloadUtils;
import cn.evrovik.framework.util.SysUtils;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.util.CommonUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

/**
 * 点击"升级"后下载新版本的安装包, 下载完成后安装
 * 
 * intent: downloadUrl 下载地址, versionName 保存的文件名(ybt+版本名+.apk)
 */
public class AppUpgradeService extends Service {

	private static final int DOWNLOAD_FAIL = -1;
	private static final int DOWNLOAD_SUCCESS = 0;
	private String mDownloadUrl = null;
	private String mFileName = null;
	private File destFile = null;

	/** Handler */
	private Handler mHandler = new Handler() {
		// Runs on the main thread that built the service, so listener callbacks from other threads
		// land here; currentDownUrl is cleared first so a later request for the same URL is
		// accepted.
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
				case DOWNLOAD_SUCCESS:
					YBTAppliction.currentDownUrl = "";
					SysUtils.installApk(AppUpgradeService.this, destFile);
					break;
				case DOWNLOAD_FAIL:
					YBTAppliction.currentDownUrl = "";
					break;
			}
			stopSelf();
		};
	};

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		mDownloadUrl = intent.getStringExtra("downloadUrl");
		mFileName = intent.getStringExtra("versionName");
		if ((mDownloadUrl == null) || (mDownloadUrl.length() <= 0) || (mFileName == null) || (mFileName.length() <= 0)) {
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}
		// 正在下载同一个地址时不再重复下载
		if (mDownloadUrl.equals(YBTAppliction.currentDownUrl)) {
			// The service is not stopped here, because the earlier download still needs it to
			// finish and install.
			return super.onStartCommand(intent, flags, startId);
		}
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}
		// Set before the thread starts, so a second request arriving during the download is
		// already caught by the check above.
		YBTAppliction.currentDownUrl = mDownloadUrl;
		new AppUpgradeThread().start();
		return super.onStartCommand(intent, flags, startId);
	}

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	class AppUpgradeThread extends Thread {
		public void run() {
			try {
				File destDir = new File(CommonUtil.getTempPath());
				if (destDir.exists() || destDir.mkdirs()) {
					// URL-encoding the name keeps it a single path segment: "ybt 2.0.apk" becomes
					// "ybt+2.0.apk", and any slash turns into %2F.
					destFile = new File(destDir.getPath() + "/" + URLEncoder.encode(mFileName));
					DownloadUtils.download(mDownloadUrl, destFile, false, downloadListener);
					return;
				}
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reached when the directory cannot be made or an exception is thrown, so these
			// failures also clear currentDownUrl and stop the service.
			mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
		}
	}

	private DownloadUtils.DownloadListener downloadListener = new DownloadUtils.DownloadListener() {

		@Override
		public void downloading(int progress) {

		}

		@Override
		public void downloaded() {
			Message msg = mHandler.obtainMessage();
			// Completion alone is not trusted: the file must exist as a regular file before the
			// installer is started.
			msg.what = destFile.exists() && destFile.isFile() ? DOWNLOAD_SUCCESS : DOWNLOAD_FAIL;
			mHandler.sendMessage(msg);
		}

		@Override
		public void downloadError() {
			mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
		}
	};
}
