package cn.dortanor.ybt.update;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.view.WindowManager;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.framework.util.NetworkProber;
import cn.evrovik.framework.util.SysUtils;
import cn.dortanor.ybt.activity.VersionUpdateActivity;
import cn.dortanor.ybt.activity.network.GetVersionRequest;
import cn.dortanor.ybt.activity.network.GetVersionResult;
import cn.dortanor.ybt.util.CommonUtil;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.TimeUtil;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;

public class SoftUpdateCheck extends Service implements ResultInterface {
	public final int GETVERSION = 1;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	public int repetCount = 3;// 失败重试的次数

	@Override
	public void onSuccessResult(HttpResultBase result) {
		if (result.getCallid() == GETVERSION) {
			GetVersionResult re = (GetVersionResult) result;
			onUpdate(re);
		}
	}

	@Override
	public void onFailResult(HttpResultBase result) {
		if (result.getCallid() == GETVERSION) {
			if (repetCount > 0) {
				SendRequest();
			}
		}
	}

	@Override
	public void onStartResult(int callid, Object tag) {

	}

	@Override
	public void onStopResult(int callid, Object tag) {

	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		if (intent != null) {
			checknotice = intent.getBooleanExtra("checknotice", false);
		} else {
			checknotice = false;
		}
		String day = TimeUtil.getYYYY_MM_DD();
		String lastday = SharePrefUtil.getString(this,"SoftUpdateCheck","2015-11-21");
		if(day.equals(lastday)){
			stopSelf();
		}else{
			SharePrefUtil.saveString(this,"SoftUpdateCheck",day);
			SendRequest();
		}

	}

	public void SendRequest() {
		repetCount--;
		GetVersionRequest request = new GetVersionRequest(GETVERSION);
		request.setIcallback(this);
		request.sendRequest("post", false);
	}

	public boolean checknotice;
	/** Handler */
	Handler handler = new Handler();

	public void onUpdate(final GetVersionResult result) {
		if (result.datas.resultCode != 1) {
			if (repetCount > 0) {
				SendRequest();
			} else {
				stopSelf();
			}
		} else {
			SharePrefUtil.saveNewVersionUpdate(SoftUpdateCheck.this,result.datas.data.versionName);
			int version = SysUtils.getVersion(this.getApplicationContext());
			if (version < result.datas.data.versionCode) {

				File file = null;
				try {
					file = new File(CommonUtil.getTempPath() + "/" + URLEncoder.encode("ybt" + result.datas.data.versionName + ".apk"));
				} catch (IOException e) {
					e.printStackTrace();
				}
				// 如果已经下载过，直接显示升级界面
				if (file.exists()) {
					showVersionUpdate(result.datas.data.versionCode,result.datas.data.versionName,result.datas.data.forceUpdate,result.datas.data.content,result.datas.data.downUrl);
				} else {
					int num = SharePrefUtil.getNewVersionUpdate(this,result.datas.data.versionName);
					SharePrefUtil.saveInt(this,"version",result.datas.data.versionCode);
					if (num < 3 && NetworkProber.isWifi(this)) {
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								Intent intent = new Intent(SoftUpdateCheck.this,
										AutoUpgradeService.class);
								intent.putExtra("versionCode", result.datas.data.versionCode);
								intent.putExtra("content",result.datas.data.content);
								intent.putExtra("downloadUrl",result.datas.data.downUrl);
								intent.putExtra("forceUpdate", result.datas.data.forceUpdate);
								intent.putExtra("versionName", result.datas.data.versionName);
								startService(intent);
							}
						}, 1000 * 30);
					} else {
						showVersionUpdate(result.datas.data.versionCode,result.datas.data.versionName,result.datas.data.forceUpdate,result.datas.data.content,result.datas.data.downUrl);
					}
				}
			} else {
				if (checknotice) {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							getApplicationContext());
					builder.setTitle("提示");
					builder.setMessage("没有更新的版本了");
					builder.setNegativeButton("确定", null);
					final Dialog d = builder.create();
					d.getWindow().setType(
							android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
					d.show();
				}
				stopSelf();
			}
		}
	}

	// 显示版本升级的对话框
	public void noticeUpdate(final int versionCode, final String versionName,
							 final int forceUpdate, String content, final String downUrl) {

		final AlertDialog.Builder dlg = new AlertDialog.Builder(
				getApplicationContext());
		dlg.setTitle("优蓓通有新版本了");
		dlg.setMessage(content);
		dlg.setNegativeButton("升级", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int i) {
				Intent intent = new Intent(getApplicationContext(),
						AppUpgradeService.class);
				intent.putExtra("downloadUrl", downUrl);
				intent.putExtra("versionName", "ybt" + versionName + ".apk");
				startService(intent);

				stopSelf();// 销毁升级服务
			}
		});

		if (forceUpdate != 1) {
			dlg.setPositiveButton("下次再说",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int i) {
							dialog.dismiss();

							stopSelf();// 销毁升级服务
						}
					});
		}

		if (showdialog == null || !showdialog.isShowing()) {
			showdialog = dlg.create();
			showdialog.getWindow()
					.setType(
							WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
			showdialog.setCanceledOnTouchOutside(false);
			showdialog.show();
		}
	}

	public static Dialog showdialog = null;

	private void showVersionUpdate(int versionCode, String versionName, int forceUpdate, String content, String downUrl) {
		Intent intent = new Intent(this, VersionUpdateActivity.class);
		intent.putExtra("versionCode", versionCode);
		intent.putExtra("forceUpdate", forceUpdate);
		intent.putExtra("versionName", versionName);
		intent.putExtra("content", content);
		intent.putExtra("downUrl",downUrl);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}

	private SoftUpdateCheckListener listener = null;

	public SoftUpdateCheckListener getListener() {
		return listener;
	}

	public void setListener(SoftUpdateCheckListener listener) {
		this.listener = listener;
	}


}
