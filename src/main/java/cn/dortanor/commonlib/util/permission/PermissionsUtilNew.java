/*
 * Requests runtime permissions in small groups, each optionally preceded by a dialog explaining
 * what the permission is used for. A Dialog method first checks the grant state with
 * ContextCompat; if the permission is missing it shows a NormalDialog with the matching text and
 * makes the real request only from the dialog's click listener, otherwise it requests straight
 * away. The request goes through RxPermissions, and the callback normally hears only a full grant.
 * The second audio pair also reports refusal and limits how often its dialog appears by storing
 * the last prompt time in shared preferences.
 */
package cn.dortanor.commonlib.util.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import cn.priraren.framework.util.AppUtils;
import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.commonlib.view.dialog.NormalDialog;

import com.tbruyelle.rxpermissions2.RxPermissions;

/**
 * 权限申请的代码抽象成工具类，便于统一管理。  新版本，包含提示
 */
public class PermissionsUtilNew {

    /**
     * Preference key for the millisecond timestamp of the last time the second audio dialog was
     * shown: the package name followed by a fixed suffix.
     */
    private static String AUDIO_TIME_MILLIS = AppUtils.getPackageName() + "AUDIO_TIME_MILLIS";
    /**
     * Minimum gap between those dialogs: 1000 * 60 * 60 * 24 = 86,400,000 ms is one day in int
     * arithmetic, and the trailing 2L widens it to long, giving 172,800,000 ms, two days.
     */
    private static long TIME_MILLIS = 1000 * 60 * 60 * 24 * 2L;

    /**
     * 存储权限 内容权限
     */
    public static final String PERMISSION_SD_TEXT =
            "存储权限用于读写文件系统业务，如文字、图片、音视频的文件缓存到本地、主要APP功能的访问与使用";

    /**
     * 电话权限 内容权限
     */
    public static final String PERMISSION_CALL_PHONE_TEXT =
            "电话权限用于优蓓通APP联系老师、联系同事、联系家长的功能";

    /**
     * 手机状态与身份权限 内容权限
     */
    public static final String PERMISSION_PHONE_STATE_TEXT =
            "手机状态与身份权限用于记录登陆设备、注册量与APP装机量";

    /**
     * 相机权限 内容权限
     */
    public static final String PERMISSION_CAMERA_TEXT =
            "相机权限用于在优蓓通中使用拍照、录制视频、更换头像需要使用相机的功能";

    /**
     * 通讯录权限 内容权限
     */
    public static final String PERMISSION_CONTACT_TEXT =
            "通讯录权限金鱼用于优蓓通APP内快速选择学生同事商家进行电话沟通的功能";

    /**
     * 麦克风权限 内容权限
     */
    public static final String PERMISSION_AUDIO_TEXT =
            "麦克风权限用于优蓓通内发布语音通知、提交语音作业、聊天功能语音聊天的功能";

    /**
     * 麦克风权限 内容权限
     */
    public static final String PERMISSION_AUDIO_TEXT2 =
            "麦克风权限用于优蓓通内录制短视频使用, 禁用后可能导致录制视频无声音.";

    /**
     * 通知权限 内容权限
     */
    public static final String PERMISSION_NOTIFICATION_TEXT =
            "通知权限用于接受学校通知、作业、成绩、填表通知提醒和聊天消息推送";

    /**
     * 位置权限 内容权限
     */
    public static final String PERMISSION_LOCATION_TEXT =
            "位置权限用于根据位置信息提供更契合的亲子商品活动；在聊天中发送当前位置";


    /**
     * Both storage permissions; RxPermissions reports a grant only when both are granted.
     */
    public static final String[] PERMISSIONS_SD = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Microphone alone, unlike the older helper's audio group, which also asks for storage.
     */
    public static final String[] PERMISSIONS_AUDIO = new String[]{
            Manifest.permission.RECORD_AUDIO,
    };

    public static final String[] PERMISSIONS_CAMERA = new String[]{
            Manifest.permission.CAMERA,
    };

    public static final String[] PERMISSIONS_PHONE_STATE = new String[]{
            Manifest.permission.READ_PHONE_STATE,
    };

    /**
     * Coarse and fine location are requested together, so a grant means both were allowed.
     */
    public static final String[] PERMISSIONS_LOCATION = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
    };

    public static void openSDPermissionsDialog(FragmentManager fragmentManager,
                                               Activity activity,
                                               IPermissions iPermissionCallBack) {
        // The dialog is shown only when both storage permissions are missing; if either one is
        // already granted, the explanation is skipped and the request for both runs directly.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // No cancel listener is set on this dialog, so only its click listener leads to the
            // request and to the callback.
            NormalDialog exitDialog = new NormalDialog();
            exitDialog.setTitleText("权限申请");
            exitDialog.setContentText(PERMISSION_SD_TEXT);
            // The listener starts the system request and then dismisses the dialog; the result
            // arrives later through the subscription.
            exitDialog.setOnClickListener(v -> {
                openSDPermissions(activity, iPermissionCallBack);
                exitDialog.dismiss();
            });
            exitDialog.show(fragmentManager, "open_sd");
        } else {
            // With at least one permission held no explanation is shown; RxPermissions still runs
            // and reports already granted permissions without a system prompt.
            openSDPermissions(activity, iPermissionCallBack);
        }
    }

    public static void openSDPermissions(Activity activity, IPermissions iPermissionCallBack) {
        // Single-emission request: true only when every permission in the array is granted.
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission
                .request(PERMISSIONS_SD)
                .subscribe(granted -> {
                    if (granted) {
                        iPermissionCallBack.permissionsCallback(granted);
                    } else {
                        // Denial only posts a toast; the callback is not called, so a caller
                        // waiting on it gets no signal.
                        activity.runOnUiThread(() -> Toast.makeText(activity, "请打开必要权限!", Toast.LENGTH_SHORT).show());
                    }
                });
    }

    /**
     * 手机权限申请
     *
     * @param fragmentManager
     * @param activity
     * @param iPermissionCallBack
     */
    public static void openPhoneStatePermissionsDialog(FragmentManager fragmentManager,
                                                       Activity activity,
                                                       IPermissions iPermissionCallBack) {
        // Phone state is a single permission, so one check decides between the dialog and a direct
        // request.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            NormalDialog exitDialog = new NormalDialog();
            exitDialog.setTitleText("权限申请");
            exitDialog.setContentText(PERMISSION_PHONE_STATE_TEXT);
            exitDialog.setOnClickListener(v -> {
                openPhoneStatePermissions(activity, iPermissionCallBack);
                exitDialog.dismiss();
            });
            exitDialog.show(fragmentManager, "open_phone_state");
        } else {
            openPhoneStatePermissions(activity, iPermissionCallBack);
        }
    }

    /**
     * 单独申请获取手机状态权限
     *
     * @param activity
     * @param iPermissionCallBack
     */
    public static void openPhoneStatePermissions(Activity activity, IPermissions iPermissionCallBack) {
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission
                .request(PERMISSIONS_PHONE_STATE)
                .subscribe(granted -> {
                    if (granted) {
                        iPermissionCallBack.permissionsCallback(granted);
                    } else {
                        activity.runOnUiThread(() -> Toast.makeText(activity, "请打开必要权限!", Toast.LENGTH_SHORT).show());
                    }
                });
    }

    /**
     * Microphone flow with the general audio text; on refusal openAudioPermissions gives the
     * caller no callback.
     */
    public static void openAudioPermissionsDialog(FragmentManager fragmentManager,
                                                  Activity activity,
                                                  IPermissions iPermissionCallBack) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            NormalDialog exitDialog = new NormalDialog();
            exitDialog.setTitleText("权限申请");
            exitDialog.setContentText(PERMISSION_AUDIO_TEXT);
            exitDialog.setOnClickListener(v -> {
                openAudioPermissions(activity, iPermissionCallBack);
                exitDialog.dismiss();
            });
            exitDialog.show(fragmentManager, "open_sd");
        } else {
            openAudioPermissions(activity, iPermissionCallBack);
        }
    }

    /**
     * Throttled microphone flow that also reports false: when the dialog was shown less than two
     * days ago, when the user presses cancel, or when the system request is refused.
     */
    public static void openAudioPermissionsDialog2(FragmentManager fragmentManager,
                                                  Activity activity,
                                                  IPermissions iPermissionCallBack) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED) {
            // The default 0L makes the first call show the dialog, since the current epoch time is
            // far larger than 172,800,000 ms.
            Long lastReqTime = SharePrefUtil.getInstance().get(AUDIO_TIME_MILLIS, 0L);
            long currentTime = System.currentTimeMillis();
            // Example: a last prompt at t = 1,000,000,000 ms lets the dialog show again only once
            // the current time passes 1,172,800,000 ms; at exactly that value the strict > still
            // blocks it.
            if (currentTime - lastReqTime > TIME_MILLIS) {
                // The timestamp is stored before the dialog appears, so showing it starts a new
                // two-day window whatever the user then chooses.
                SharePrefUtil.getInstance().put(AUDIO_TIME_MILLIS, currentTime);
                NormalDialog exitDialog = new NormalDialog();
                exitDialog.setTitleText("权限申请");
                exitDialog.setContentText(PERMISSION_AUDIO_TEXT2);
                exitDialog.setOnClickListener(v -> {
                    openAudioPermissions2(activity, iPermissionCallBack);
                    exitDialog.dismiss();
                });
                // Cancel reports false right away and makes no system request.
                exitDialog.setOnCancelClickListener(v -> {
                    iPermissionCallBack.permissionsCallback(false);
                    exitDialog.dismiss();
                });
                exitDialog.show(fragmentManager, "open_sd");
            } else {
                // Within the window the user is not asked again; the caller gets false at once,
                // with no dialog and no system prompt.
                iPermissionCallBack.permissionsCallback(false);
            }
        } else {
            // Already granted: the request completes without a prompt and calls back with true.
            openAudioPermissions2(activity, iPermissionCallBack);
        }
    }

    public static void openAudioPermissions(Activity activity, IPermissions iPermissionCallBack) {
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission
                .request(PERMISSIONS_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        iPermissionCallBack.permissionsCallback(granted);
                    } else {
                        activity.runOnUiThread(() -> Toast.makeText(activity, "请打开必要权限!", Toast.LENGTH_SHORT).show());
                    }
                });
    }

    /**
     * Same request as openAudioPermissions, but a refusal is passed on as false before the toast,
     * so the caller hears both outcomes.
     */
    public static void openAudioPermissions2(Activity activity, IPermissions iPermissionCallBack) {
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission
                .request(PERMISSIONS_AUDIO)
                .subscribe(granted -> {
                    if (granted) {
                        iPermissionCallBack.permissionsCallback(granted);
                    } else {
                        // The callback runs before the toast is posted, on whatever thread
                        // delivers the result.
                        iPermissionCallBack.permissionsCallback(granted);
                        activity.runOnUiThread(() -> Toast.makeText(activity, "请打开录音权限!", Toast.LENGTH_SHORT).show());
                    }
                });
    }

    public static void openCameraPermissionsDialog(FragmentManager fragmentManager,
                                                   Activity activity,
                                                   IPermissions iPermissionCallBack) {
        // Camera uses the single-permission group here, without the storage permissions the older
        // helper adds.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            NormalDialog exitDialog = new NormalDialog();
            exitDialog.setTitleText("权限申请");
            exitDialog.setContentText(PERMISSION_CAMERA_TEXT);
            exitDialog.setOnClickListener(v -> {
                openCameraPermissions(activity, iPermissionCallBack);
                exitDialog.dismiss();
            });
            exitDialog.show(fragmentManager, "open_camera");
        } else {
            openCameraPermissions(activity, iPermissionCallBack);
        }
    }

    public static void openCameraPermissions(Activity activity, IPermissions iPermissionCallBack) {
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission
                .request(PERMISSIONS_CAMERA)
                .subscribe(granted -> {
                    if (granted) {
                        iPermissionCallBack.permissionsCallback(granted);
                    } else {
                        activity.runOnUiThread(() -> Toast.makeText(activity, "请打开必要权限!", Toast.LENGTH_SHORT).show());
                    }
                });
    }

    /**
     * 开启定位权限
     *
     * @param fragmentManager
     * @param activity
     * @param iPermissionCallBack
     */
    public static void openLocationPermissionsDialog(FragmentManager fragmentManager,
                                                     Activity activity,
                                                     IPermissions iPermissionCallBack) {
        // As with storage, the dialog appears only when neither location permission is held;
        // holding either one skips it and requests both directly.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            NormalDialog exitDialog = new NormalDialog();
            exitDialog.setTitleText("权限申请");
            exitDialog.setContentText(PERMISSION_LOCATION_TEXT);
            exitDialog.setOnClickListener(v -> {
                openLocationPermissions(activity, iPermissionCallBack);
                exitDialog.dismiss();
            });
            exitDialog.show(fragmentManager, "open_location");
        } else {
            openLocationPermissions(activity, iPermissionCallBack);
        }
    }

    /**
     * Requests both location permissions; if the user allows only one of them, the result is false
     * and the caller gets no callback.
     */
    public static void openLocationPermissions(Activity activity, IPermissions iPermissionCallBack) {
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission
                .request(PERMISSIONS_LOCATION)
                .subscribe(granted -> {
                    if (granted) {
                        iPermissionCallBack.permissionsCallback(granted);
                    } else {
                        activity.runOnUiThread(() -> Toast.makeText(activity, "请打开必要权限!", Toast.LENGTH_SHORT).show());
                    }
                });
    }


    /**
     * Same shape as the older helper's interface but a separate type, so a callback written for
     * one helper cannot be passed to the other.
     */
    public interface IPermissions {
        void permissionsCallback(boolean state);
    }

}
