/*
 * Requests screen orientations on an Activity from two sources: the click listeners on the two
 * buttons, and an OrientationEventListener that maps sensor degrees to portrait or one of the two
 * landscapes. The sensor only acts after enableSensorOrientation. A button turn made while the
 * sensor is on sets waitForDevice, which holds off sensor turns until a reading in the same
 * portrait or landscape group arrives.
 */
package cn.dortanor.module.videolive.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;
import android.view.View;

/**
 * 播放页横竖屏切换: the full screen button turns to landscape, the cancel button back to
 * portrait, and while the sensor is enabled the screen follows the device. After a button turn the
 * sensor is ignored until the device itself reaches that orientation.
 */
public class ScreenOrientationHelper {

    private final Activity activity;
    private final OrientationEventListener orientationListener;
    private boolean sensorEnabled = false;
    // 手动切换后, 设备转到同一方向前不跟随传感器
    private boolean waitForDevice = false;

    /**
     * Either button may be null. The listener is created here but stays off until
     * enableSensorOrientation is called.
     */
    public ScreenOrientationHelper(Activity activity, View fullScreenBtn, View cancelFullScreenBtn) {
        this.activity = activity;
        if (fullScreenBtn != null) {
            fullScreenBtn.setOnClickListener(v -> landscape());
        }
        if (cancelFullScreenBtn != null) {
            cancelFullScreenBtn.setOnClickListener(v -> portrait());
        }
        orientationListener = new OrientationEventListener(activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                onSensorOrientation(orientation);
            }
        };
    }

    public void portrait() {
        request(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public void landscape() {
        request(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void enableSensorOrientation() {
        sensorEnabled = true;
        // On devices that cannot detect orientation the flag is still set, but no readings ever
        // arrive.
        if (orientationListener.canDetectOrientation()) {
            orientationListener.enable();
        }
    }

    public void disableSensorOrientation() {
        sensorEnabled = false;
        orientationListener.disable();
    }

    /**
     * 页面停止时关闭传感器监听
     */
    public void postOnStop() {
        // This leaves sensorEnabled true, so a later enableSensorOrientation call resumes
        // following the sensor.
        orientationListener.disable();
    }

    private void request(int orientation) {
        waitForDevice = sensorEnabled;
        if (activity.getRequestedOrientation() != orientation) {
            activity.setRequestedOrientation(orientation);
        }
    }

    private void onSensorOrientation(int degrees) {
        if (!sensorEnabled || degrees == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }
        int target;
        // Readings between bands, such as 45 or 180, return without change, so the screen only
        // turns when the device is clearly inside a band.
        if (degrees <= 30 || degrees >= 330) {
            target = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        } else if (degrees >= 60 && degrees <= 120) {
            target = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
        } else if (degrees >= 240 && degrees <= 300) {
            target = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
        } else {
            return;
        }
        int requested = activity.getRequestedOrientation();
        if (waitForDevice) {
            // Any requested value other than portrait, including unspecified, counts as landscape.
            // For example, after the full screen button the requested orientation is LANDSCAPE,
            // and a reading of 90 gives REVERSE_LANDSCAPE. That is the same group, so the wait
            // ends but this reading is discarded, and the next reading at 90 switches the screen
            // to REVERSE_LANDSCAPE.
            boolean requestedLandscape = requested != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            boolean targetLandscape = target != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            if (requestedLandscape == targetLandscape) {
                waitForDevice = false;
            }
            return;
        }
        if (requested != target) {
            activity.setRequestedOrientation(target);
        }
    }
}
