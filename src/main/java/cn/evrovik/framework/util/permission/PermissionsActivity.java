/*
 * Requests a set of permissions passed in by a caller and reports the outcome through the activity
 * result. Callers start it with the static startActivityForResult, which stores the permissions in
 * an extra that onCreate requires. onResume checks which permissions are lacking and either
 * requests them or finishes with RESULT_OK. onRequestPermissionsResult finishes with RESULT_OK
 * only when every result is granted, and with RESULT_CANCELED otherwise.
 */
package cn.evrovik.framework.util.permission;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * 权限申请页：申请传入的权限，全部授予时以 RESULT_OK 返回，否则以 RESULT_CANCELED 返回
 */
public class PermissionsActivity extends Activity {

    private static final String EXTRA_PERMISSIONS = "cn.evrovik.framework.util.permission.extra_permission";

    private PermissionsChecker mChecker;
    /**
     * Whether the next onResume should check permissions; cleared after a denial so that the
     * resume following the system dialog does not request again.
     */
    private boolean isRequireCheck;

    public static void startActivityForResult(Activity activity, int requestCode, String... permissions) {
        Intent intent = new Intent(activity, PermissionsActivity.class);
        intent.putExtra(EXTRA_PERMISSIONS, permissions);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starting this activity without the permissions extra fails immediately with a
        // RuntimeException.
        if (getIntent() == null || !getIntent().hasExtra(EXTRA_PERMISSIONS)) {
            throw new RuntimeException("PermissionsActivity需要使用静态startActivityForResult方法启动!");
        }
        mChecker = new PermissionsChecker(this);
        isRequireCheck = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRequireCheck) {
            String[] permissions = getPermissions();
            if (mChecker.lacksPermissions(permissions)) {
                mChecker.requestPermissions(this, PermissionsChecker.PERMISSION_REQUEST_CODE_1, permissions);
            } else {
                allPermissionsGranted();
            }
        } else {
            isRequireCheck = true;
        }
    }

    private String[] getPermissions() {
        return getIntent().getStringArrayExtra(EXTRA_PERMISSIONS);
    }

    private void allPermissionsGranted() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A different request code, or any denial, finishes with RESULT_CANCELED.
        if (requestCode == PermissionsChecker.PERMISSION_REQUEST_CODE_1 && hasAllPermissionsGranted(grantResults)) {
            isRequireCheck = true;
            allPermissionsGranted();
        } else {
            isRequireCheck = false;
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty result array counts as not granted.
        if (grantResults.length == 0) {
            return false;
        }
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }
}
