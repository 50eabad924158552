/*
 * Checks whether the app holds runtime permissions and asks the system for missing ones. It keeps
 * only the application context for checks, while requests go through the activity passed to each
 * call.
 */
package cn.dortanor.ybt.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;

public class PermissionsChecker {

    private final Context mContext;

    public PermissionsChecker(Context context) {
        mContext = context.getApplicationContext();
    }

    // 判断权限集合
    public boolean lacksPermissions(String... permissions) {
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    private boolean lacksPermission(String permission) {
        // The log line runs its own checkSelfPermission call, separate from the one whose result
        // is returned.
        Log.i("chopin","ContextCompat.checkSelfPermission(mContext, permission)="+ContextCompat.checkSelfPermission(mContext, permission));
        return ContextCompat.checkSelfPermission(mContext, permission) !=
                PackageManager.PERMISSION_GRANTED;
    }

    //请求权限
    //参数说明
    //activity - 目标活动。
    //requestCode -允许您识别此权限请求的应用程序指定的请求代码。
    //permissions - 要请求的权限。
    public void requestPermissions(Activity activity,int PERMISSION_REQUEST_CODE, String... permissions) {
        // The system reports the outcome to the activity's onRequestPermissionsResult with this
        // same request code.
        ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST_CODE);
    }
}
