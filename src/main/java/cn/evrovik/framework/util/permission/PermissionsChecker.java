/*
 * Checks whether the app lacks any of a set of runtime permissions, and asks an activity to
 * request them. The answer arrives in the activity's permission-result callback with the request
 * code passed in.
 */
package cn.evrovik.framework.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import android.util.Log;

public class PermissionsChecker {
    private final Context mContext;

    /**
     * The two codes let callers tell apart which request an answer belongs to.
     */
    public static final int PERMISSION_REQUEST_CODE_1 = 20011;
    public static final int PERMISSION_REQUEST_CODE_2 = 20012;

    public PermissionsChecker(Context context) {
        // Only the application context is kept, so the checker holds no activity.
        mContext = context.getApplicationContext();
    }

    // 判断权限集合
    public boolean lacksPermissions(String... permissions) {
        // This returns true at the first missing permission; an empty list returns false.
        for (String permission : permissions) {
            if (lacksPermission(permission)) {
                return true;
            }
        }
        return false;
    }

    // 判断是否缺少权限
    private boolean lacksPermission(String permission) {
        Log.i("appdebug","ContextCompat.checkSelfPermission(mContext, permission)="+ContextCompat.checkSelfPermission(mContext, permission));
        return ContextCompat.checkSelfPermission(mContext, permission) !=
                PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissions(Activity activity, int requestCode, String... permissions){
        ActivityCompat.requestPermissions(activity, permissions,requestCode);
    }
}
