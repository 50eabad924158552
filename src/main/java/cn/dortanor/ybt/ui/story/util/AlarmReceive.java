/*
 * Receives the playback timer alarm. Every delivery ends timed playback through
 * GllPlayService.timeFinish(), and when the "msg" extra is "send" the saved timing type and time
 * are reset to 0.
 */
package cn.dortanor.ybt.ui.story.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.dortanor.ybt.ui.story.service.GllPlayService;
import cn.evrovik.framework.util.SharePrefUtil;

public class AlarmReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context mContext, Intent intent) {
        GllPlayService.timeFinish();
        String msg = intent.getStringExtra("msg");
        if ("send".equals(msg))
            SharePrefUtil.saveGllPlayTimingType(mContext, 0, 0L);
        Log.e("----", "onReceive: " +msg );
    }
}
