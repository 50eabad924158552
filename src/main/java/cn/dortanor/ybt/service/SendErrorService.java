/*
 * Forwards an error report to a remote logging endpoint. A caller starts this service with an
 * Intent carrying string extras, and onStart copies each non-empty extra into a form post. No
 * state is kept between starts, and the service cannot be bound.
 */
package cn.dortanor.ybt.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import cn.evrovik.framework.net.okHttp.HttpRequest;
import cn.evrovik.framework.net.okHttp.RequestParams;
import cn.dortanor.ybt.log.YBTLog;

public class SendErrorService extends Service {
    public static String TAG = "SendErrorService";
    /**
     * Endpoint that receives the posted report fields.
     */
    public static final String URL = "https://portal.example/log/appLog.do";

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        // A restarted service can be handed a null Intent, so nothing is sent in that case.
        if(intent != null){
            String userName = intent.getStringExtra("mobile");
            String clientId = intent.getStringExtra("clientId");
            String Agent = intent.getStringExtra("userAgent");
            String errorText = intent.getStringExtra("errorLog");
            String versionCode = intent.getStringExtra("versionCode");
            String versionName = intent.getStringExtra("versionName");
            String FINGERPRINT = intent.getStringExtra("fingerPrint");

            // Each extra is posted under the same key it was read from, and null or empty values
            // are left out, so an Intent with only "errorLog" set posts one field.
            RequestParams params = new RequestParams();
            if(userName!= null && userName.length() > 0)
                params.add("mobile",userName);
            if(clientId!= null && clientId.length() > 0)
                params.add("clientId",clientId);
            if(Agent!= null && Agent.length() > 0)
                params.add("userAgent",Agent);
            if(errorText!= null && errorText.length() > 0)
                params.add("errorLog",errorText);
            if(versionCode!= null && versionCode.length() > 0)
                params.add("versionCode", versionCode);
            if(versionName!= null && versionName.length() > 0)
                params.add("versionName",versionName);
            if(FINGERPRINT!= null && FINGERPRINT.length() > 0)
                params.add("fingerPrint",FINGERPRINT);
            // No response handler is passed, and completion is logged as soon as this call
            // returns, whatever the outcome of the post.
            HttpRequest.post(
                    URL,
                    params, null);
            YBTLog.d(TAG,"发送错误日志END");
        }

    }
}
