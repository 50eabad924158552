/*
 * Sends and receives broadcasts limited to this app. Each send method builds an Intent with its
 * extras and goes through sendBroadcastIntent. That method sets the action and the app's own
 * package, so only receivers in this package get the broadcast. registerReceiver registers
 * receivers as not exported on Android 13 and later. A receiver must be unregistered through the
 * same Context it was registered with.
 */
package cn.dortanor.commonlib.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import java.util.Map;

/**
 * 应用内广播: 发送时限定本应用包名, 注册的接收器不对其他应用开放
 */
public class BroadcastUtils {

    /**
     * 发送广播, map 中的键值作为字符串附加数据
     */
    public static void sendBroadcast(Context context, String action, Map<String, String> map) {
        Intent intent = new Intent();
        // A null map sends the broadcast with no extras.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                intent.putExtra(entry.getKey(), entry.getValue());
            }
        }
        sendBroadcastIntent(context, action, intent);
    }

    /**
     * 发送带一个字符串附加数据的广播
     */
    public static void sendBroadcastValue(Context context, String action, String key, String value) {
        Intent intent = new Intent();
        intent.putExtra(key, value);
        sendBroadcastIntent(context, action, intent);
    }

    /**
     * 发送带 Bundle 附加数据的广播 (接收方以 getBundleExtra("value") 取出)
     */
    public static void sendBroadcastBundle(Context context, String action, Bundle bundle) {
        Intent intent = new Intent();
        intent.putExtra("value", bundle);
        sendBroadcastIntent(context, action, intent);
    }

    /**
     * 以给定的 action 发送该 intent
     */
    public static void sendBroadcastIntent(Context context, String action, Intent intent) {
        // A null intent is replaced, so callers can send a bare action. Any action already on the
        // intent is overwritten.
        if (intent == null) {
            intent = new Intent();
        }
        intent.setAction(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 (TIRAMISU), the receiver is registered with RECEIVER_NOT_EXPORTED; older
        // versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, filter);
        }
    }

    public static void unregisterReceiver(Context context, BroadcastReceiver receiver) {
        context.unregisterReceiver(receiver);
    }
}
