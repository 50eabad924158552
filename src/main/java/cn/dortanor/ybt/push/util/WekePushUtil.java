/*
 * Posts a weike notification. Type 1 opens the message notice screen with fixed heading and text
 * in place of the payload's, type 2 opens the course detail for the payload's data id, and other
 * types open the main screen. Type 0 is handled in PushDataAnalyze and never reaches here.
 */
package cn.dortanor.ybt.push.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.ybt.push.bean.WekePush;
import cn.dortanor.ybt.ui.weke.activity.WeikeCourseDetailActivity;
import cn.dortanor.ybt.ui.weke.activity.WekeMsgNoticeActivity;
import cn.dortanor.ybt.ui.main.activity.MainActivity;

import java.util.UUID;

public class WekePushUtil {
	public static void weke(Context cxt, WekePush bean) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		String head = bean.getWeikeTitle();
		String noticeContent = bean.getWeikeContent();
		if(bean.getWeikeType()==1) {
			intent.setClass(cxt, WekeMsgNoticeActivity.class);
			head="微课新消息";
			noticeContent="您有一条微课消息提醒!";
		} else if(bean.getWeikeType() == 2) {
			intent.setClass(cxt, WeikeCourseDetailActivity.class);
			intent.putExtra("specialId",bean.getDataId());
		} else {
			intent.setClass(cxt, MainActivity.class);
		}
        // A random request code keeps each notification's extras separate.
        PendingIntent pendingIntent = PendingIntent.getActivity(cxt, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtils.getInstance(cxt).sendNotification(24, head, noticeContent, pendingIntent);
	}
}
