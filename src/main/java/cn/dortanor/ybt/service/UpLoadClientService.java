/*
 * Uploads the push client id for the logged-in user once per id, using the shared map
 * YBTAppliction.g_bUpclientId to record each id as "DOING", "YES" or "NO". onStart resolves the id
 * from the intent, UserMethod.gt_clientId or stored preferences, and stops early for invalid,
 * already uploaded, in-progress or logged-out cases before sending the request. Failures resend up
 * to a fixed count; success records "YES", calls saveUpClientId and stops the service. On Android
 * O and later a notification is shown for the service's lifetime.
 */
package cn.dortanor.ybt.service;

import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.dortanor.ybt.UserMethod;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.bean.UserBean;
import cn.dortanor.ybt.notification.ServiceNotificationUtils;
import cn.dortanor.ybt.ui.login.network.YBT_UploadClientIdRequest;
import cn.dortanor.ybt.ui.login.network.YBT_UploadClientIdResult;
import cn.evrovik.framework.util.SharePrefUtil;

/**
 *  上传客户端id的服务
 */
public class UpLoadClientService extends Service implements ResultInterface {

    UserBean loginuser;
    String	clientId=null;
    private int  repetMaxCount=6;//最多失败重放次数
    /**
     * Incremented by SendRequest, so it counts attempts including the first; reset in onStart for
     * each new start.
     */
    public  int repetCount=0;

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // On API 26 and later the notification is sent here and cancelled in onDestroy, bracketing
        // the service's life.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ServiceNotificationUtils.getInstance(this).sendNormalNotification(this,ServiceNotificationUtils.getInstance(this).getRemoteViews("优蓓通态正在上传"));
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            ServiceNotificationUtils.getInstance(this).cancelNotification(this);
        }

    }

    @Override
    public void onStart(Intent intent, int startId) {
        repetCount=0;
        if(intent==null){
            clientId=UserMethod.gt_clientId;
        }else{
            clientId=intent.getStringExtra("clientId");
        }

        Log.i("clientUpload", "clientId="+clientId);
        Log.i("clientUpload", "UserMethod.gt_clientId="+UserMethod.gt_clientId);

        if(clientId==null){
            clientId=UserMethod.gt_clientId;

        }

        // Fallback order is the intent extra, then gt_clientId, then the "clientid" preference
        // with default "-1".
        if(clientId==null){
            clientId=SharePrefUtil.getString(this, "clientid","-1");

        }

        Log.i("clientUpload", "clientId1="+clientId);

        // "-1" is the preference default and "0" is also refused, so neither is sent or marked in
        // the map.
        if(clientId.equals("-1")||clientId.equals("0")){
            stopSelf();
            return ;
        }

        /**
         * 如果已经上传了 了就不用再上传了
         */
        YBTAppliction.getUPClientId(this);
        // The lookup follows a getUPClientId call with this context; "YES" and "DOING" both stop
        // without sending, while "NO" or no entry lets the upload proceed.
        String infoEntity=YBTAppliction.g_bUpclientId.get(clientId);
        if("YES".equals(infoEntity)){
            stopSelf();
            return ;
        }
        /**
         * 正在上传 也不用去上传了
         */
        if("DOING".equals(infoEntity)){
            stopSelf();
            return ;
        }


        if(clientId==null){
            stopSelf();
            return ;
        }


        if(clientId.length()==0){
            stopSelf();
            return ;
        }



        //判断用户是否登录了
        loginuser=UserMethod.getLoginUser();
        // Login is checked only after the id checks, so a logged-out user leaves no map entry.
        if (loginuser==null){
            //没登陆，当然不用上传
            stopSelf();
            return ;
        }

        if (loginuser.account_id==null){
            //没登陆，当然不用上传
            stopSelf();
            return ;
        }

        if (loginuser.account_id.length()==0||loginuser.account_id.equals("0")){
            //没登陆，当然不用上传
            stopSelf();
            return ;
        }


        //正在上传的做标示
        YBTAppliction.g_bUpclientId.put(clientId,"DOING");

        // The id is marked "DOING" before the request goes out, so a second start for the same id
        // during the upload stops early.
        SendRequest();
    }

    public void  SendRequest(){
        repetCount++;
        // Each attempt builds a new request with call id 0 and turns off relogin and
        // redo-after-login on it.
        YBT_UploadClientIdRequest request=new YBT_UploadClientIdRequest(0, clientId);
        request.setIcallback(this);
        request.setReLogin(false);
        request.setReDoAfterLogin(false);

        // The stored "hwClientId" preference is attached, defaulting to "-1" when unset.
        String hwClientId=SharePrefUtil.getString(this, "hwClientId","-1");
        request.setHwClientId(hwClientId);
        request.sendRequest("post",false);
    }

    @Override
    public void onStartResult(int what,Object object) {

    }

    @Override
    public void onSuccessResult(HttpResultBase object) {
        YBT_UploadClientIdResult result = (YBT_UploadClientIdResult) object;
        // A resultCode of -1 in an otherwise successful response goes through the retry path in
        // onFailResult.
        if (result.result.resultCode==-1){
            onFailResult(object);
            return ;
        }
        //0不用重试了
        if ("0".equals(clientId)){
            YBTAppliction.g_bUpclientId.remove("0");
        }else{
            // saveUpClientId is called only after "YES" is recorded, so later starts with the same
            // id stop at the map check.
            YBTAppliction.g_bUpclientId.put(clientId,"YES");
            YBTAppliction.saveUpClientId(this);
        }
        stopSelf();
    }

    @Override
    public void onFailResult(HttpResultBase totalRequest) {
        if (repetCount<repetMaxCount){
            //没有超过重放次数
            SendRequest();
        }else{
            stopSelf();
            // Example: attempts 1 through 5 fail and resend; after the sixth failure repetCount is
            // 6, not below 6, so the service stops and the id is set to "NO", which lets a later
            // start try again.
            YBTAppliction.g_bUpclientId.put(clientId,"NO");
        }
    }

    @Override
    public void onStopResult(int what,Object object) {

    }
}
