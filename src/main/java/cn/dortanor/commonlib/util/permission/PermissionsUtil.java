/*
 * Requests groups of Android runtime permissions through RxPermissions and reports the outcome to
 * a caller-supplied callback. Each open method builds a fresh RxPermissions for the activity,
 * requests one fixed array (or the array passed in) and subscribes once. Only a full grant reaches
 * the callback, always with true. If any permission in the group is refused, the caller is not
 * called back and a short toast asking for the permissions is posted on the UI thread instead. The
 * arrays overlap, so storage is requested together with the camera, audio and video groups.
 */
package cn.dortanor.commonlib.util.permission;

import android.Manifest;
import android.app.Activity;

import cn.priraren.framework.util.ToastUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 *
 *权限申请的代码抽象成工具类，便于统一管理。
 *
 *
 */

public class PermissionsUtil {


    /**
     * Storage read and write; both must be granted for the request to count as granted.
     */
    public static final String[] PERMISSIONS_SD = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };

    public static final String[] PERMISSIONS_CAMERA = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] PERMISSIONS_AUDIO = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };


    /**
     * The widest group: camera, microphone, storage and phone state, all of which must be granted
     * together.
     */
    public static final String[] PERMISSIONS_AIDEO = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE

    };


    /**
     * @param activity            上下文
     * @param pers                具体权限数组
     * @param iPermissionCallBack 回掉
     */
    public static void openPermissions(Activity activity, String[] pers, IPermissions iPermissionCallBack) {
        // The request emits a single true only when every permission in the array is granted, and
        // false if any one is denied.
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission
                .request(pers)
                .subscribe(granted -> {
                    if (granted) {
                        iPermissionCallBack.permissionsCallback(granted);
                    } else {
                        // The toast is posted through runOnUiThread so it shows on the main thread
                        // whichever thread delivers the result.
                        activity.runOnUiThread(() -> ToastUtils.show("请打开必要权限!"));
                    }
                });
    }

    /**
     * 打开相机或者更新头像的权限
     *
     * @param activity
     * @param iPermissionCallBack
     */
    public static void openCameraPermissions(Activity activity, IPermissions iPermissionCallBack) {
        // Same flow as openPermissions, with PERMISSIONS_CAMERA as the fixed array.
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission
                .request(PERMISSIONS_CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        iPermissionCallBack.permissionsCallback(granted);
                    } else {
                        activity.runOnUiThread(() -> ToastUtils.show("请打开必要权限!"));
                    }
                });
    }

    public static void openVideoPermissions(Activity activity, IPermissions iPermissionCallBack) {
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission
                .request(PERMISSIONS_AIDEO)
                .subscribe(granted -> {
                    if (granted) {
                        iPermissionCallBack.permissionsCallback(granted);
                    } else {
                        activity.runOnUiThread(() -> ToastUtils.show("请打开必要权限!"));
                    }
                });
    }


    public static void openAudioPermissions(Activity activity, IPermissions iPermissionCallBack) {
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission
                .request(PERMISSIONS_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        iPermissionCallBack.permissionsCallback(granted);
                    } else {
                        activity.runOnUiThread(() -> ToastUtils.show("请打开必要权限!"));
                    }
                });
    }

    public static void openSDPermissions(Activity activity, IPermissions iPermissionCallBack) {
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission
                .request(PERMISSIONS_SD)
                .subscribe(granted -> {
                    if (granted) {
                        iPermissionCallBack.permissionsCallback(granted);
                    } else {
                        activity.runOnUiThread(() -> ToastUtils.show("请打开必要权限!"));
                    }
                });
    }

    /**
     * Receives true after a full grant; the methods in this class never call it with false.
     */
    public interface IPermissions {
        void permissionsCallback(boolean permission);
    }

}
