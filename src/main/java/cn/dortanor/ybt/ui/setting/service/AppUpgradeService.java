package cn.dortanor.ybt.ui.setting.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.Nullable;

import cn.evrovik.framework.net.DownloadUtils;
import cn.evrovik.framework.util.SysUtils;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.Md5;

import java.io.File;
import java.net.URLEncoder;

/**
 * 下载安装包并安装: downloadUrl 为下载地址, versionName 为保存的文件名, md5Code 有值时校验文件
 * (tchUpdate 为 true 时是教师版的安装包)
 */
public class AppUpgradeService extends Service {

	private static final int DOWNLOAD_SUCCESS = 0;
	private static final int DOWNLOAD_FAIL = -1;

	private String mDownloadUrl = null;
	private String mVersionName = null;
	private String md5Code = null;
	private boolean tchUpdate = false;
	private File destFile = null;

	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			return super.onStartCommand(intent, flags, startId);
		}
		mDownloadUrl = intent.getStringExtra("downloadUrl");
		mVersionName = intent.getStringExtra("versionName");
		md5Code = intent.getStringExtra("md5Code");
		tchUpdate = intent.getBooleanExtra("tchUpdate", false);
		if (mDownloadUrl == null || mDownloadUrl.length() <= 0
				|| mVersionName == null || mVersionName.length() <= 0) {
			stopSelf();
			return super.onStartCommand(intent, flags, startId);
		}
		if (!tchUpdate) {
			YBTAppliction.currentDownUrl = mDownloadUrl;
		}
		new AppUpgradeThread().start();
		return super.onStartCommand(intent, flags, startId);
	}

	private Handler mHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_SUCCESS:
				//下载完成, 安装
				SysUtils.installApk(AppUpgradeService.this, destFile);
				break;
			case DOWNLOAD_FAIL:
				//删除下载失败的文件
				if (destFile != null) {
					FileUtils.deleteFile(destFile.getAbsolutePath());
				}
				break;
			default:
				break;
			}
			if (!tchUpdate) {
				YBTAppliction.currentDownUrl = "";
			}
			stopSelf();
		}
	};

	private DownloadUtils.DownloadListener downloadListener = new DownloadUtils.DownloadListener() {
		@Override
		public void downloading(int progress) {
		}

		@Override
		public void downloadError() {
			mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
		}

		@Override
		public void downloaded() {
			boolean ok = destFile.isFile()
					&& (md5Code == null || md5Code.length() <= 0 || Md5.checkFileMD5(destFile, md5Code));
			mHandler.sendEmptyMessage(ok ? DOWNLOAD_SUCCESS : DOWNLOAD_FAIL);
		}
	};

	class AppUpgradeThread extends Thread {
		@Override
		public void run() {
			try {
				File destDir = new File(CommonUtil.getTempPath());
				if (!destDir.exists() && !destDir.mkdirs()) {
					mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
					return;
				}
				destFile = new File(destDir, URLEncoder.encode(mVersionName));
				FileUtils.deleteFile(destFile.getAbsolutePath());
				DownloadUtils.download(mDownloadUrl, destFile, false, downloadListener);
			} catch (Exception e) {
				e.printStackTrace();
				mHandler.sendEmptyMessage(DOWNLOAD_FAIL);
			}
		}
	}
}
