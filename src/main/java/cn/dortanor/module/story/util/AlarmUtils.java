/*
 * Schedules and cancels the one-shot broadcast to AlarmReceive that ends timed playback, using
 * request code 0 in both cases.
 */
package cn.dortanor.module.story.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.dortanor.module.story.service.GllPlayService;

public class AlarmUtils {

	public static AlarmManager getAlarmManager(Context context) {
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	/**
	 * time is a millisecond offset from now; for example, 1800000 fires after 30 minutes of
	 * wall-clock time. RTC_WAKEUP wakes the device, and calling again replaces the earlier alarm
	 * because the PendingIntent matches.
	 */
	public static void sendMusicTime(Context context, int time) {
		GllPlayService.setCountTime();
		AlarmManager alarm = getAlarmManager(context);
		Intent intent = new Intent(context, AlarmReceive.class);
		intent.putExtra("msg", "send");
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, pendingIntent);
	}

	public static void cancleMusicTime(Context context) {
		if (context == null) {
			return;
		}
		AlarmManager alarm = getAlarmManager(context);
		Intent intent = new Intent(context, AlarmReceive.class);
		intent.putExtra("msg", "cancle");
		// Extras are ignored when PendingIntents are matched, so this "cancle" intent still finds
		// and cancels the alarm set with "send".
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
		alarm.cancel(pendingIntent);
	}

}
