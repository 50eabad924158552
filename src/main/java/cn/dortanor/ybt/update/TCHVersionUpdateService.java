/*
 * On each start, checks whether a fixed companion package is installed. If it is not, the service
 * opens TCHVersionUpdateActivity with preset download values. If it is, it posts to dialogHandler,
 * which launches that package's entry activity. It also takes ResultInterface callbacks for the
 * promote request, using TTCHVERSIONCALLID both as the handler's message code and as the call id
 * it matches. A failed request shows a toast.
 */
package cn.dortanor.ybt.update;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import cn.evrovik.framework.net.HttpResultBase;
import cn.evrovik.framework.net.ResultInterface;
import cn.evrovik.framework.util.SysUtils;

public class TCHVersionUpdateService extends Service implements ResultInterface {

    /**
     * Serves as the handler's message code and as the call id checked in the result callbacks.
     */
    private static final int TTCHVERSIONCALLID = 1;



    @Override
    public IBinder onBind(Intent intent) {
        // Supports only starting; binding is not offered.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(!SysUtils.isAppInstall(this, "cn.evrovik.teacher")){
            dealUpdate();
        }else{
            dialogHandler.sendEmptyMessage(TTCHVERSIONCALLID);
        }
        return super.onStartCommand(intent, flags, startId);
    }


    private Handler dialogHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case TTCHVERSIONCALLID:
                    // Null when the package has no launcher entry, in which case nothing is
                    // started.
                    Intent intent_dialog = getPackageManager().getLaunchIntentForPackage("cn.evrovik.teacher");
                    if(intent_dialog != null){
                        intent_dialog.putExtra("packageName", "cn.evrovik.teacher");
                        // NEW_TASK is required to start an activity from a service context.
                        intent_dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        TCHVersionUpdateService.this.startActivity(intent_dialog);
                    }
                    break;
            }
        }
    };

    @Override
    public void onStartResult(int callid, Object tag) {

    }

    @Override
    public void onSuccessResult(HttpResultBase result) {
        if(result.getCallid() == TTCHVERSIONCALLID){
            YBT_GetTCHVersionPromoteResponse response = (YBT_GetTCHVersionPromoteResponse) result;
            if(response.datas.resultCode == 1 && "success".equals(response.datas._rc)
                    && response.datas.dataInfo != null && !TextUtils.isEmpty(response.datas.dataInfo.downUrl)){
            }
        }
    }

    @Override
    public void onFailResult(HttpResultBase result) {
        if(result.getCallid() == TTCHVERSIONCALLID){
            Toast.makeText(this, "获取下载地址失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStopResult(int callid, Object tag) {

    }

    private void dealUpdate(){
        Intent intent = new Intent(this, TCHVersionUpdateActivity.class);
        // No disappearTime extra is set, so the dialog has no countdown; forceUpdate 0 leaves the
        // cancel button shown.
        intent.putExtra("versionCode", 1000);
        intent.putExtra("forceUpdate", 0);
        intent.putExtra("versionName", "" + 1000);
        intent.putExtra("content", "点击立即下载安装");
        intent.putExtra("downUrl", "http://download.example/ajax/apkDownload.do");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
