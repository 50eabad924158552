/*
 * Schedules and cancels the one-shot alarm that ends timed playback by broadcasting to
 * AlarmReceive.
 */
package cn.dortanor.ybt.story.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.dortanor.ybt.story.service.GllPlayService;

public class AlarmUtils {
    public static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * 计时播放
     *
     * @param time
     */
    public static void sendMusicTime(Context context, int time) {
        GllPlayService.setCountTime();
        // time is added in milliseconds to the current wall-clock time, so 1800000 fires thirty
        // minutes from now; RTC_WAKEUP wakes the device.
        AlarmManager am = getAlarmManager(context);
        Intent i = new Intent(context, AlarmReceive.class);
        i.putExtra("msg", "send");
        //包装发给AlarmReceive的广播，到时由系统发出
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, i, 0);
        //当前的系统时间
        long nowT = System.currentTimeMillis();
        //在当前时间加time毫秒后触发
        am.set(AlarmManager.RTC_WAKEUP, nowT + time, pendingIntent);
    }

    /**
     * 取消计时播放
     */
    public static void cancleMusicTime(Context context) {
        // Returns quietly when context is null.
        if (context == null) return;
        AlarmManager am = getAlarmManager(context);
        Intent i = new Intent(context, AlarmReceive.class);
        i.putExtra("msg", "cancle");
        // PendingIntent matching ignores extras, so this "cancle" intent with request code 0
        // matches and cancels the alarm set by sendMusicTime.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, i, 0);
        am.cancel(pendingIntent);
    }
}
