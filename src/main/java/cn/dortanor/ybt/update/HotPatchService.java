/*
 * Fetches an AndFix hot patch at most once per calendar day for the installed version code, then
 * downloads it on a background thread, checks its MD5 and loads it. onCreate applies the daily
 * gate and sends the request. onSuccessResult hands a resultCode of 1 to dealGetPatch. The highest
 * patch version already applied is kept in shared preferences under "appVersionCode" +
 * versionCode. A patch is downloaded only when the server offers a higher one, and that stored
 * number is raised only after the patch has been added and loaded.
 */
package cn.dortanor.ybt.update;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.framework.util.permission.PermissionsChecker;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.util.NetFileUtil;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.evrovik.framework.util.SysUtils;
import cn.dortanor.commonlib.util.Md5;
import cn.dortanor.commonlib.util.TimeUtil;

import com.alipay.euler.andfix.patch.PatchManager;

import java.io.File;
import java.io.IOException;

public class HotPatchService extends Service implements ResultInterface {

    /**
     * The call id tags the request so that onSuccessResult can tell its response apart.
     */
    private static int CALLID_GETPATCH = 1;
    private PatchManager mPatchManager;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public HotPatchService() {
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // All work happens in onCreate, which runs only when a new instance is created, so
        // repeated starts of a running service do not repeat the check.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        int appVersionCode = SysUtils.getVersion(getApplicationContext());
        String day = TimeUtil.getYYYY_MM_DD();
        // Today's date is saved before the request is sent, so a failed or unanswered request
        // still uses up the day's check. On the first run the stored default is returned, which
        // differs from today.
        String lastday =  SharePrefUtil.getString(this,"HotPatchService","2015-11-21");
        if(day.equals(lastday)){
            stopSelf();
            return;
        }else{
            SharePrefUtil.saveString(this,"HotPatchService",day);
        }

        // The installed version code is sent as a string so the server can pick the patch for that
        // build.
        YBT_GetHotPatchRequest request = new YBT_GetHotPatchRequest(CALLID_GETPATCH, String.valueOf(appVersionCode));
        request.setIcallback(this);
        request.sendRequest("post", false);
    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        if (result.getCallid() == CALLID_GETPATCH) {
            YBT_GetHotPatchResponse response = (YBT_GetHotPatchResponse) result;
            // Responses with any other result code are ignored.
            if (response.datas.resultCode == 1) {
                dealGetPatch(response);
            }
        }
    }

    private void dealGetPatch(final YBT_GetHotPatchResponse response) {

        // On Android M and later, the method returns without patching if the application lacks any
        // of the three listed permissions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] PERMISSIONS = {Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};

            PermissionsChecker mPermissionsChecker = new PermissionsChecker(YBTAppliction.getInstance());
            if (mPermissionsChecker.lacksPermissions(PERMISSIONS)) {
                return;
            }
        }

        int appVersionCode = SysUtils.getVersion(getApplicationContext());
        // The key contains the app version, so a new app version starts again from 0. For app 12
        // with 3 stored, a server patch 4 is downloaded, while a server patch 3 stops the service.
        int patchVersionCode = SharePrefUtil.getInt(getApplicationContext(), "appVersionCode" + appVersionCode, 0);
        if (response.datas.data != null && response.datas.data.patchVersionCode > patchVersionCode) {
            new Thread() {
                @Override
                public void run() {
                    // The file name is ybt_<appVersionCode>_<patchVersionCode>.apatch, appended to
                    // the patch directory path, so it is unique per app and patch version.
                    String patchFileString = CommonUtil.getPatchFilePath() + "ybt_" + appVersionCode + "_" + response.datas.data.patchVersionCode + ".apatch";
                    File fileDir = new File(CommonUtil.getPatchFilePath());
                    if (!fileDir.exists()) {
                        fileDir.mkdirs();
                    }

                    NetFileUtil netFileUtil = new NetFileUtil();
                    String path = netFileUtil.downFileRequest(response.datas.data.patchUrl, patchFileString);
                    // An empty path means the download failed. Nothing is saved in that case, so
                    // the patch is tried again on the next day's check.
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        // A file whose MD5 differs from the one the server sent is never loaded.
                        if (response.datas.data.md5.equals(Md5.getMd5ByFile(file))) {

                            mPatchManager = new PatchManager(getApplicationContext());
                            mPatchManager.init(SysUtils.getVersionName(getApplicationContext()));//current version
                            try {
                                mPatchManager.addPatch(patchFileString);
                                mPatchManager.loadPatch();
                                Log.d("chopin", "apatch:" + patchFileString + " added.");
                                // The stored patch version rises only after addPatch and loadPatch
                                // succeed; an IOException leaves it unchanged so the patch is
                                // retried.
                                SharePrefUtil.saveInt(getApplicationContext(), "appVersionCode" + appVersionCode, response.datas.data.patchVersionCode);
                            } catch (IOException e) {
                                Log.e("chopin", "", e);
                            }

                        }
                    }

                }
            }.start();
        } else {
            stopSelf();
        }

    }

    /**
     * A failed request is only ignored here.
     */
    @Override
    public void onFailResult(HttpResultBase result) {
    }

    @Override
    public void onStartResult(int callid, Object tag) {

    }

    @Override
    public void onStopResult(int callid, Object tag) {

    }

}
