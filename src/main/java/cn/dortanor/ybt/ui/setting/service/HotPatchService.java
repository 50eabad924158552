/*
 * Once per calendar day, asks the server for a hot patch for the installed version code and
 * applies it with PatchManager. onCreate checks the date stored under "HotPatchService" and sends
 * the request. onSuccessResult passes a response with resultCode 1 to dealGetPatch. dealGetPatch
 * compares the server's patch version with the one recorded for this app version. A worker thread
 * then downloads the patch, checks its MD5, adds and loads it, and records its version.
 */
package cn.dortanor.ybt.ui.setting.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.ybt.ui.setting.network.YBT_GetHotPatchRequest;
import cn.dortanor.ybt.ui.setting.network.YBT_GetHotPatchResponse;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.util.NetFileUtil;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.commonlib.util.Md5;
import cn.dortanor.commonlib.util.SystemUtils;
import cn.dortanor.commonlib.util.TimeUtil;

import com.alipay.euler.andfix.patch.PatchManager;

import java.io.File;
import java.io.IOException;

public class HotPatchService extends JobService implements ResultInterface {
	
	private PatchManager mPatchManager;
	private static int CALLID_GETPATCH = 1;
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		int version = SystemUtils.getVersion(getApplicationContext());
		String date = TimeUtil.getYYYY_MM_DD();
		// Today's date is saved before the request is sent and onFailResult does nothing, so a
		// failed request is not repeated until the date changes.
		String curDate = SharePrefUtil.getString(HotPatchService.this, "HotPatchService", "2015-11-21");
		if(date.equals(curDate)){
			stopSelf();
		}else{
			SharePrefUtil.saveString(HotPatchService.this, "HotPatchService", date);
			YBT_GetHotPatchRequest request = new YBT_GetHotPatchRequest(CALLID_GETPATCH,String.valueOf(version));
			request.setIcallback(this);
			request.sendRequest("post", false);
		}
	}
	
	@Override
	public void onSuccessResult(HttpResultBase httpResultBase) {
		if(httpResultBase.getCallid()==CALLID_GETPATCH){
			YBT_GetHotPatchResponse result = (YBT_GetHotPatchResponse) httpResultBase;
			if(result.datas.resultCode==1){
			   dealGetPatch(result);
			}
		}
	}

	private void dealGetPatch(final YBT_GetHotPatchResponse result)
	{
	   final int appVersionCode = SystemUtils.getVersion(getApplicationContext());
       // The applied patch version is stored per app version code, e.g. key appVersionCode12,
       // starting from 0 for a fresh version.
       int localPatchVersion = SharePrefUtil.getInt(getApplicationContext(), "appVersionCode"+appVersionCode, 0);
       // Only a strictly higher patch version is fetched; an equal or lower one stops the service.
       if(result.datas.data != null && result.datas.data.patchVersionCode>localPatchVersion)
       {
    	   new Thread(){
				@Override
				public void run() {
					// The file name carries both versions, e.g. app 12 with patch 3 gives
					// ybt_12_3.apatch.
					final String apatchFilePath = CommonUtil.getPatchFilePath()+"ybt_"+appVersionCode+"_"+result.datas.data.patchVersionCode+".apatch";
					File file = new File(CommonUtil.getPatchFilePath());
					if(!file.exists()){
						file.mkdirs();
					}
					// 下载apatch文件
					NetFileUtil netUtil = new NetFileUtil();
					String appPath = netUtil.downFileRequest(result.datas.data.patchUrl, apatchFilePath);
	                // An empty path is treated as a failed download, and the thread ends without
	                // loading anything.
	                if(TextUtils.isEmpty(appPath)){
	                	return;
	                }
	                final File patchFile = new File(appPath);
	                // A file whose MD5 differs from the server's value is not loaded and its
	                // version is not recorded.
	                String md5 = Md5.getMd5ByFile(patchFile);
	                // 验证md5码
	                if (!result.datas.data.md5.equals(md5)) {
	                    return;
	                }
				    mPatchManager = new PatchManager(getApplicationContext());
					mPatchManager.init(SystemUtils.getVersionName(getApplicationContext()));//current version
					try
					{
				       mPatchManager.addPatch(apatchFilePath);
				       mPatchManager.loadPatch();
				       Log.d("chopin", "apatch:" + apatchFilePath + " added.");
				       // The version is recorded only after addPatch and loadPatch finish without
				       // IOException, so a failed apply is tried again at a later daily check.
				       SharePrefUtil.saveInt(getApplicationContext(), "appVersionCode"+appVersionCode, result.datas.data.patchVersionCode);
					} catch (IOException e) {
						Log.e("chopin", "", e);
					}
			    }
	       }.start();
        }else{
    	   stopSelf();
       }
	}

	@Override
	public void onFailResult(HttpResultBase httpResultBase) {
	}

	@Override
	public void onStartResult(int i, Object o) {
	}

	@Override
	public void onStopResult(int i, Object o) {
	}

	@Override
	public boolean onStartJob(JobParameters params) {
		// Returning false tells JobScheduler there is no ongoing work; the work here starts from
		// onCreate instead.
		return false;
	}

	@Override
	public boolean onStopJob(JobParameters params) {
		return false;
	}
}
