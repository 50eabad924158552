/*
 * Broadcast receiver whose onReceive ignores every Intent it is given.
 */
package cn.dortanor.ybt.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class TestReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
