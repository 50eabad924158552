/*
 * Schedules and cancels a one-shot wake-up alarm that delivers a broadcast to AlarmReceive to end
 * timed story playback. Both methods build the same receiver intent with request code 0, so they
 * address the same alarm.
 */
package cn.dortanor.ybt.ui.story.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.dortanor.ybt.ui.story.service.GllPlayService;

/**
 * 说明：播放闹钟控制
 */
public class AlarmUtils {

    public static AlarmManager getAlarmManager(Context mContext){
        return (AlarmManager) mContext.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * 设置闹钟
     * @param mContext
     */
    public static void sendMusicTime(Context mContext,int time){
        GllPlayService.setCountTime();
        AlarmManager am = getAlarmManager(mContext);
        Intent musicTimingIntent = new Intent(mContext, AlarmReceive.class);
        musicTimingIntent.putExtra("msg","send");
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, musicTimingIntent, 0);
        // time is a delay in milliseconds added to the wall clock, so 1,800,000 fires thirty
        // minutes from now. Setting again with a matching PendingIntent replaces the earlier
        // alarm.
        am.set(AlarmManager.RTC_WAKEUP,System.currentTimeMillis() + time,pendingIntent);
    }

    /**
     * 取消闹钟
     * @param mContext
     */
    public static void cancleMusicTime(Context mContext){
        if (mContext == null) return;
        AlarmManager am = getAlarmManager(mContext);
        Intent musicTimingIntent = new Intent(mContext, AlarmReceive.class);
        musicTimingIntent.putExtra("msg","cancle");
        // PendingIntent matching ignores extras, so this intent matches the one from sendMusicTime
        // and cancels that alarm. The "cancle" extra is never delivered.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(mContext, 0, musicTimingIntent, 0);
        am.cancel(pendingIntent);
    }
}
