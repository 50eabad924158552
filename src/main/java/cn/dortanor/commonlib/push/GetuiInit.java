/*
 * Wraps the Getui PushManager singleton. sdkInit initialises the SDK with a context; after that
 * push can be turned on or off. isStartPush turns push on only when it is currently off.
 */
package cn.dortanor.commonlib.push;

import android.content.Context;

import com.igexin.sdk.PushManager;

/**
 * 个推初始化
 */
public class GetuiInit {

    private static GetuiInit instance;


    private GetuiInit() {
    }

    public static GetuiInit getInstance() {
        if (instance == null) {
            instance = new GetuiInit();
        }
        return instance;
    }

    /**
     * 初始化
     */
    public void sdkInit(Context context) {
        PushManager.getInstance().initialize(context);
    }

    /**
     * 开启推送
     */
    public void startPush(Context context) {
        PushManager.getInstance().turnOnPush(context);
    }

    /**
     * 停止推送
     */
    public void stopPush(Context context) {
        PushManager.getInstance().turnOffPush(context);
    }


    /**
     * 推送未开启时开启推送
     */
    public void isStartPush(Context context) {
        // Checks the state first, so turnOnPush is only called when push is off.
        if (!PushManager.getInstance().isPushTurnedOn(context)) {
            startPush(context);
        }
    }
}
