/*
 * Downloads and verifies an update APK, then opens VersionUpdateActivity so the user can act on
 * it. onStartCommand copies the intent extras into fields. A cached APK in the temp directory is
 * reused if it parses as a package archive and matches the expected MD5; otherwise
 * AppUpgradeThread downloads it. The download listener checks the finished file and posts
 * DOWNLOAD_SUCCESS or DOWNLOAD_FAIL to mHandler, which opens the activity or deletes the file. The
 * fields are shared by the start call, the thread and the listener, so they describe the most
 * recent start request.
 */
package cn.dortanor.ybt.ui.setting.service;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.Nullable;

import cn.evrovik.framework.net.DownloadUtils;
import cn.evrovik.framework.util.SysUtils;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.ui.setting.activity.VersionUpdateActivity;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.Md5;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

public class AutoUpgradeService extends Service {
	
	public static final int mNotificationId = 100;
	
	private String mDownloadUrl = null;
	private String mVersionName = null;
	private int logo = 0;
	private int forceUpdate;
	private int versionCode;
	private String content;
	private String md5Code;
	
	/**
	 * destFile is assigned in AppUpgradeThread before the download begins, which is why the
	 * listener and the failure branch of mHandler can read it.
	 */
	private File destDir = null;
	private File destFile = null;
	
	private static final int DOWNLOAD_SUCCESS = 0;
	private static final int DOWNLOAD_FAIL = -1;
	
	public static final int APP_VERSION_LATEST = 0;
    public static final int APP_VERSION_OLDER = 1;
	
	@Nullable
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A restarted service can receive a null intent; there is nothing to download then, so
		// only the default start result is returned.
		if(intent==null){
			return super.onStartCommand(intent, flags, startId);
		}
		mDownloadUrl = intent.getStringExtra("downloadUrl");
		forceUpdate = intent.getIntExtra("forceUpdate",0);
		versionCode = intent.getIntExtra("versionCode",0);
		content = intent.getStringExtra("content");
		md5Code = intent.getStringExtra("md5Code");
		// Publishes the URL being fetched as app-wide state; both outcomes handled by mHandler
		// reset it to an empty string.
		YBTAppliction.currentDownUrl = mDownloadUrl;
		
		mVersionName = intent.getStringExtra("versionName");
		
		// Both the URL and the version name are required, because the version name forms the
		// cached file name.
		if(mDownloadUrl==null || mDownloadUrl.length()<=0){
			return super.onStartCommand(intent, flags, startId);
		}
		
		if(mVersionName==null || mVersionName.length()<=0){
			return super.onStartCommand(intent, flags, startId);
		}
		
		logo = intent.getIntExtra("logo",0);
		
		// Work happens only while external storage is mounted.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
		 try {
			 destDir = new File(CommonUtil.getTempPath());
    		   } catch (IOException e) {
    			e.printStackTrace();
    		   }
			if(destDir.exists()){
				// The name is URL-encoded, so a version name such as "2 beta" gives ybt2+beta.apk;
				// AppUpgradeThread builds the same path, so both look at one file.
				File file = new File(destDir.getPath() + "/" + URLEncoder.encode("ybt"+mVersionName+".apk"));
	    	      // The cached APK is reused only if all four checks pass: it exists, is a regular
	    	      // file, parses as a package archive and matches md5Code; any failure deletes it
	    	      // and downloads afresh.
	    	      if(!file.exists()||!file.isFile()||!checkApkFile(file.getPath())||!Md5.checkFileMD5(file, md5Code)){
	    	    	  FileUtils.deleteFile(file.getAbsolutePath());
	    	  		  //下载更新
	    	  		  new AppUpgradeThread().start();
	    	      }else{
	    	    	// A verified copy is already on disk, so the activity is shown at once and the
	    	    	// service stops without downloading.
	    	    	showVersionUpdate(versionCode, mVersionName, forceUpdate, content, mDownloadUrl, md5Code);
	    	    	stopSelf();
	    	      }
			}else{
				//下载更新
        		new AppUpgradeThread().start();
			}
		}
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}
	
	/**
	 * new Handler() binds to the looper of the thread that constructs the service, so results
	 * posted from the download path are handled there and can start the activity.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DOWNLOAD_SUCCESS:
				//启动下载完成界面
				showVersionUpdate(versionCode, mVersionName, forceUpdate, content, mDownloadUrl, md5Code);
				YBTAppliction.currentDownUrl = "";
				break;
			case DOWNLOAD_FAIL:
				//删除下载安装文件
    			FileUtils.deleteFile(destFile.getAbsolutePath());
				YBTAppliction.currentDownUrl = "";
				break;
			default:
				break;
			}
		}
	};
	private int lastProgress = 0;
	private DownloadUtils.DownloadListener downloadListener = new DownloadUtils.DownloadListener() {
		
		@SuppressWarnings("deprecation")
		@Override
		public void downloading(int count) {
		}
		
		@Override
		public void downloadError() {
			Message msg = mHandler.obtainMessage();
			msg.what = DOWNLOAD_FAIL;
			mHandler.sendMessage(msg);
		}
		
		@Override
		public void downloaded() {
			// The finished file must pass the same four checks as the cached copy in
			// onStartCommand before success is reported; otherwise it is deleted and failure is
			// posted.
			if (destFile.exists() && destFile.isFile()
					&& checkApkFile(destFile.getPath())
					&& Md5.checkFileMD5(destFile, md5Code)) {
				Message msg = mHandler.obtainMessage();
				msg.what = DOWNLOAD_SUCCESS;
				mHandler.sendMessage(msg);
			} else {
				// 删除下载安装文件
				FileUtils.deleteFile(destFile.getAbsolutePath());
				Message msg = mHandler.obtainMessage();
				msg.what = DOWNLOAD_FAIL;
				mHandler.sendMessage(msg);
			}
		}
	};
	
	/**
	 * Returns true only when PackageManager can read package information from the archive at
	 * filePath; a null result or any exception gives false, so a file that is not a readable APK
	 * is rejected.
	 */
	public boolean checkApkFile(String filePath){
	    boolean flag = false;
	    try{
	       PackageManager pm = getPackageManager();
	       PackageInfo info = pm.getPackageArchiveInfo(filePath,PackageManager.GET_ACTIVITIES);
	       if(info != null){
	    	   flag = true;
	       }
	    }catch(Exception e){
	       flag = false;
	       e.printStackTrace();
	    }
	    return flag;
	}
		
	public void install(File file){
		SysUtils.installApk(AutoUpgradeService.this, file);
	}
	
	
	/**
	 * 版本更新框
	 */
	private void showVersionUpdate(int versionCode,String versionName,int forceUpdate, String content, String downUrl, String md5Code){
		// FLAG_ACTIVITY_NEW_TASK is needed because a service has no activity task to start the
		// screen into.
		Intent mintent = new Intent(this, VersionUpdateActivity.class);
		mintent.putExtra("versionCode", versionCode);
		mintent.putExtra("forceUpdate",forceUpdate);
		mintent.putExtra("versionName",versionName);
		mintent.putExtra("content", content);
		mintent.putExtra("downUrl", downUrl);
		mintent.putExtra("md5Code", md5Code);
		mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(mintent);
	}
	
	class AppUpgradeThread extends Thread {
		@Override
		public void run() {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				 // Tries again to build the temp directory in case CommonUtil.getTempPath threw in
				 // onStartCommand.
				 if(destDir==null){
					 try {
						 destDir = new File(CommonUtil.getTempPath());
				       } catch (IOException e) {
				        e.printStackTrace();
				       }
				 }
					// mkdirs creates a missing directory; if it neither exists nor can be created,
					// no download happens.
					if (destDir.exists() || destDir.mkdirs()) {
						destFile = new File(destDir.getPath() + "/" + URLEncoder.encode("ybt"+mVersionName+".apk"));
						// The same four checks as in onStartCommand; a valid file skips the
						// download and opens the activity directly.
						if(destFile.exists()&&destFile.isFile() && checkApkFile(destFile.getPath()) && Md5.checkFileMD5(destFile, md5Code)){
							showVersionUpdate(versionCode, mVersionName, forceUpdate, content, mDownloadUrl, md5Code);
						}else{
							// 下载
							try {
								// The listener reports the outcome through mHandler; an exception
								// from the call itself is turned into the same DOWNLOAD_FAIL
								// message.
								DownloadUtils.download(mDownloadUrl, destFile,
										false, downloadListener);
							} catch (Exception e) {
								Message msg = mHandler.obtainMessage();
								msg.what = DOWNLOAD_FAIL;
								mHandler.sendMessage(msg);
								e.printStackTrace();
							}
						}
					}
			}
			// Reached whichever branch was taken, so the service stops when run returns.
			stopSelf();
		}
	}
}
