/*
 * Receives the timed-play alarm and tells GllPlayService the timer has finished. For alarms
 * scheduled by AlarmUtils.sendMusicTime, it also resets the saved timing setting.
 */
package cn.dortanor.ybt.story.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.dortanor.ybt.story.service.GllPlayService;
import cn.evrovik.framework.util.SharePrefUtil;

/**
 * 定时播放到时的广播接收
 */
public class AlarmReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GllPlayService.timeFinish();
        String msg = intent.getStringExtra("msg");
        // Only the "send" extra resets the setting to type 0.
        if ("send".equals(msg)) {
            SharePrefUtil.saveGllPlayTimingType(context, 0, 0L);
        }
        Log.e("----", "onReceive: " + msg);
    }

}
