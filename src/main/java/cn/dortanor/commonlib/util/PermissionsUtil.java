/*
 * Requests groups of Android runtime permissions through RxPermissions for a given Activity. Each
 * open method builds a new RxPermissions on the activity, requests one permission array and
 * subscribes to the single combined result. If every permission is granted, the caller's
 * IPermissions callback runs. Otherwise no callback is made and a toast asking for the required
 * permissions is posted to the UI thread. The feature-specific methods are openPermissions with a
 * fixed array.
 */
package cn.dortanor.commonlib.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;

import cn.priraren.framework.util.ToastUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

public class PermissionsUtil {



    //读存储权限
    public static final String[] PERMISSIONS_SD = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    //相机
    public static final String[] PERMISSIONS_CAMERA = {
               Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    //音频
    public static final String[] PERMISSIONS_AUDIO = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    //录像 首先是拍照权限 其次是音频
    public static final String[] PERMISSIONS_AIDEO = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE

    };

    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not kept.
     */
    @SuppressLint("CheckResult")
    public static void openPermissions(Activity activity, String[] permissions, final IPermissions callback){
        RxPermissions rxPermissions = new RxPermissions(activity);
        // request emits one Boolean that is true only if every listed permission is granted. For
        // example, with PERMISSIONS_SD, granting read but denying write yields false.
        rxPermissions.request(permissions)
                .subscribe(granted -> {
                    // The callback therefore only ever receives true, so callers cannot learn
                    // about a denial through it.
                    if (granted) {
                        callback.permissionsCallback(granted);
                    } else {
                        // runOnUiThread ensures the toast is shown on the main thread.
                        activity.runOnUiThread(() ->ToastUtils.show("请打开必要权限!"));
                    }
                });
    }


    /**
     * Same flow as openPermissions, with PERMISSIONS_CAMERA as the request.
     */
    @SuppressLint("CheckResult")
    public static void openCameraPermissions(Activity activity, final IPermissions callback){
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(PERMISSIONS_CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        callback.permissionsCallback(granted);
                    } else {
                        activity.runOnUiThread(() ->ToastUtils.show("请打开必要权限!"));
                    }
                });
    }


    /**
     * Requests PERMISSIONS_AIDEO, which adds READ_PHONE_STATE to the camera, audio and storage
     * permissions. All five must be granted before the callback runs.
     */
    @SuppressLint("CheckResult")
    public static void openVideoPermissions( Activity activity,  IPermissions callback){
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(PERMISSIONS_AIDEO)
                .subscribe(granted -> {
                    if (granted) {
                        callback.permissionsCallback(granted);
                    } else {
                        activity.runOnUiThread(() ->ToastUtils.show("请打开必要权限!"));
                    }
                });


    }


    /**
     * Same flow, with PERMISSIONS_AUDIO as the request.
     */
    @SuppressLint("CheckResult")
    public static void openAudioPermissions( Activity activity,  IPermissions callback){
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(PERMISSIONS_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        callback.permissionsCallback(granted);
                    } else {
                        activity.runOnUiThread(() ->ToastUtils.show("请打开必要权限!"));
                    }
                });


    }

    /**
     * Same flow, with PERMISSIONS_SD as the request.
     */
    @SuppressLint("CheckResult")
    public static void openSDPermissions(Activity activity,final IPermissions callback){
        RxPermissions rxPermissions = new RxPermissions(activity);
        rxPermissions.request(PERMISSIONS_SD)
                .subscribe(granted -> {
                    if (granted) {
                        callback.permissionsCallback(granted);
                    } else {
                        activity.runOnUiThread(() ->ToastUtils.show("请打开必要权限!"));
                    }
                });


    }


    public interface IPermissions{

        /**
         * Invoked only on a full grant, so granted is always true here.
         */
        void permissionsCallback(boolean  granted);
    }



}
