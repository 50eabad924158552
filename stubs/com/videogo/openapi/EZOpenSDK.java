// Stand-in for the EZVIZ camera SDK (com.videogo): no camera cloud is reached; its players report
// that the stream is unavailable.
package com.videogo.openapi;

import android.app.Application;

import com.videogo.exception.BaseException;

public class EZOpenSDK {
    private static final EZOpenSDK INSTANCE = new EZOpenSDK();
    private String accessToken;

    public static void showSDKLog(boolean show) {
    }

    public static void enableP2P(boolean enable) {
    }

    /** There is no camera cloud to register the app key with. */
    public static boolean initLib(Application application, String appKey) {
        return false;
    }

    public static EZOpenSDK getInstance() {
        return INSTANCE;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public EZPlayer createPlayer(String deviceSerial, int cameraNo) {
        return new EZPlayer();
    }

    /** Kept by the player of the device; there is no device to tell. */
    public void setVideoLevel(String deviceSerial, int cameraNo, int videoLevel) throws BaseException {
    }
}
