/*
 * Builds and posts an attendance notification that opens the attendance screen for the student in
 * the payload, using the payload's title and subtitle as heading and text.
 */
package cn.dortanor.ybt.push.util;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.ybt.push.bean.PushAttendance;
import cn.dortanor.ybt.ui.attendance.activity.AttendanceActivity;
import cn.dortanor.ybt.ui.main.activity.MainActivity;

import java.util.UUID;

/**
 * 考勤推送 
 */
public class PushAttendanceUtil {
	public static void attendance(Context cxt, PushAttendance noticeBean) {
		Intent intent = new Intent();
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(cxt, AttendanceActivity.class);
		intent.putExtra("stuId", noticeBean.getStudentId());
		String head = noticeBean.getKaoqinTitle();
		String noticeContent = noticeBean.getKaoqinSubTitle();
		int kaoqinType = noticeBean.getKaoqinType();
		// Types 0, 1 and 2 keep the attendance screen; any other type retargets to the main
		// screen, though the stuId extra stays attached.
		if (kaoqinType == 0 || kaoqinType == 1 || kaoqinType == 2) {
			/* 类型 0、1、2 打开考勤页 */
		} else {
			intent.setClass(cxt, MainActivity.class);
		}
        // A random request code lets each notification keep its own intent extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(cxt, UUID.randomUUID().hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtils.getInstance(cxt).sendNotification(32, head, noticeContent, pendingIntent);
	}
}
