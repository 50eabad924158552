/*
 * Checks once per day for a newer app version and decides how to offer it. onStart reads the
 * checknotice flag, checks the date stored under "SoftUpdateCheck" and calls SendRequest. Failed
 * or unsuccessful replies are retried while repetCount stays above zero. onUpdate compares the
 * server version code with the installed one. It either opens VersionUpdateActivity or, on Wi-Fi
 * with fewer than three prior reminders, starts AutoUpgradeService after a delay so the APK is
 * downloaded first.
 */
package cn.dortanor.ybt.ui.setting.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.view.WindowManager;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.framework.util.SysUtils;
import cn.dortanor.ybt.ui.setting.activity.VersionUpdateActivity;
import cn.dortanor.ybt.ui.setting.bean.SoftUpdateCheckListener;
import cn.dortanor.ybt.ui.setting.network.GetVersionRequest;
import cn.dortanor.ybt.ui.setting.network.GetVersionResult;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.commonlib.util.Md5;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

public class SoftUpdateCheck extends Service implements ResultInterface {
	
	public final int GETVERSION = 1;
	public boolean checknotice;
	/**
	 * SendRequest decrements this before each send, so starting at 3 allows three requests in all:
	 * 3→2 on the first, 2→1 and 1→0 on retries, after which a failure is not retried.
	 */
	public int repetCount = 3;
	private SoftUpdateCheckListener listener = null;
	public static Dialog showdialog = null;


	@Override
	public void onSuccessResult(HttpResultBase httpResultBase) {
		if (httpResultBase.getCallid() == GETVERSION) {
			onUpdate((GetVersionResult) httpResultBase);
		}

	}

	@Override
	public void onFailResult(HttpResultBase httpResultBase) {

		if (httpResultBase.getCallid() == GETVERSION) {
			if (repetCount > 0)
				SendRequest();
		}
	}
	
	@Override
	public void  onCreate() {
		super.onCreate();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if(intent!=null){
			// checknotice decides whether an up-to-date result is shown to the user in an alert; a
			// null intent counts as false.
			checknotice = intent.getBooleanExtra("checknotice", false);
		}else{
			checknotice = false;
		}
		String date = TimeUtil.getYYYY_MM_DD();
		String curDate = SharePrefUtil.getString(SoftUpdateCheck.this, "SoftUpdateCheck", "2015-11-21");
		// The day is recorded before the request goes out, so later starts on the same day stop
		// immediately, even if that first check failed.
		if(date.equals(curDate)){
			stopSelf();
		}else {
			SharePrefUtil.saveString(SoftUpdateCheck.this, "SoftUpdateCheck", date);
			SendRequest();
		}
	}

	// 发送版本更新请求
	public void SendRequest() {
		repetCount--;
		GetVersionRequest request = new GetVersionRequest(GETVERSION);
		request.setIcallback(this);
		request.sendRequest("post", false);
	}

	Handler handler = new Handler();

	// 版本更新
	public void onUpdate(final GetVersionResult result) {
		
		// Both resultCode 1 and a data object are needed; otherwise the request is sent again
		// while repetCount allows, and the service stops after that.
		if (result.datas.resultCode == 1&&result.datas.data!=null) {
			SharePrefUtil.saveNewVersionUpdate(this,
					result.datas.data.versionName);
			// An update is offered only when the installed version code is strictly lower than the
			// server's, e.g. 12 < 13.
			if (SysUtils.getVersion(getApplicationContext()) < result.datas.data.versionCode) {
				File file = null;
				try {
					// This is the same path and URL-encoded name that AutoUpgradeService writes,
					// so an APK it finished earlier is found here.
					file = new File(CommonUtil.getTempPath() + "/"
							+ URLEncoder.encode("ybt"+result.datas.data.versionName+".apk"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				// An existing file with a matching MD5 goes straight to the activity, skipping the
				// reminder count and the Wi-Fi check.
				if(file.exists()
						&& Md5.checkFileMD5(file,
								result.datas.data.md5code)){
					showVersionUpdate(result.datas.data.versionCode,
							result.datas.data.versionName,
							result.datas.data.forceUpdate,
							result.datas.data.content, result.datas.data.downUrl, result.datas.data.md5code);
				}else{
					// The count limits automatic downloads: with count 2 on Wi-Fi the APK is
					// fetched in the background, and with count 3 or without Wi-Fi the activity
					// opens instead.
					int count = SharePrefUtil.getNewVersionUpdate(this, result.datas.data.versionName);
					SharePrefUtil.saveInt(this, "version",
							result.datas.data.versionCode);
					/**检查新版本是否提醒过太多次**/
					
					if(count<3
							&& NetworkProber.isWifi(this)){
						//提醒少于三次且有wifi时，自动下载
						//延时下载
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								// Runs 30000 ms (30 seconds) after posting; the extra keys must
								// match what AutoUpgradeService reads, so the URL goes under
								// downloadUrl, not downUrl.
								Intent intent = new Intent(SoftUpdateCheck.this, AutoUpgradeService.class);
								intent.putExtra("versionCode", result.datas.data.versionCode);
								intent.putExtra("content", result.datas.data.content);
								intent.putExtra("downloadUrl",result.datas.data.downUrl);
								intent.putExtra("forceUpdate",result.datas.data.forceUpdate);
								intent.putExtra("versionName",result.datas.data.versionName);
								intent.putExtra("md5Code", result.datas.data.md5code);
								startService(intent);
							}
						}, 30000);
						
					}else {
						showVersionUpdate(result.datas.data.versionCode,
								result.datas.data.versionName,
								result.datas.data.forceUpdate,
								result.datas.data.content, result.datas.data.downUrl, result.datas.data.md5code);
					}
				}
			} else {
				if (checknotice) {
					// The dialog is built on the application context, so it is given the
					// TYPE_SYSTEM_ALERT window type in order to be shown from a service.
					AlertDialog.Builder builder = new AlertDialog.Builder(getApplicationContext());
					builder.setTitle("提示");
					builder.setMessage("没有更新的版本了");
					builder.setNegativeButton("确定", null);
					Dialog dialog = builder.create();
					dialog.getWindow().setType(
							WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
					dialog.show();
				}

				stopSelf();
			}
		} else if (repetCount > 0) {
			SendRequest();
		} else {
			stopSelf();
		}
	}

	/**
	 * 版本更新框
	 */
	private void showVersionUpdate(int versionCode,String versionName,int forceUpdate, String content, String downUrl, String md5Code){
		Intent mintent = new Intent(SoftUpdateCheck.this, VersionUpdateActivity.class);
		mintent.putExtra("versionCode", versionCode);
		mintent.putExtra("forceUpdate",forceUpdate);
		mintent.putExtra("versionName",versionName);
		mintent.putExtra("content", content);
		mintent.putExtra("downUrl", downUrl);
		mintent.putExtra("md5Code", md5Code);
		mintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(mintent);
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}

	@Override
	public void onStartResult(int i, Object o) {
		
	}

	@Override
	public void onStopResult(int i, Object o) {
		
	}

	public SoftUpdateCheckListener getListener() {
		return listener;
	}

	public void setListener(SoftUpdateCheckListener listener) {
		this.listener = listener;
	}

}
