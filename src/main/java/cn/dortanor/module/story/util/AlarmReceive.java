/*
 * Receives the playback-timer alarm set by AlarmUtils. GllPlayService.timeFinish runs on every
 * delivery, and only when "msg" is "send" is the saved timing reset to type 0 with 0L.
 */
package cn.dortanor.module.story.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.dortanor.commonlib.util.sp.SharePrefUtil;
import cn.dortanor.module.story.service.GllPlayService;

public class AlarmReceive extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		GllPlayService.timeFinish();
		String msg = intent.getStringExtra("msg");
		if("send".equals(msg)){
			SharePrefUtil.getInstance().saveGllPlayTimingType(context, 0, 0L);
		}
		Log.e("----", "onReceive: "+msg);
	}

}
