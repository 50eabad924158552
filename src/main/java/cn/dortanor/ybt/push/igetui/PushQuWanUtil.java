/*
 * Handles two kinds of push. Consult replies are parsed from JSON with Gson and either shown as a
 * notification or written to the message main table via QuDBUtil. Play-activity pushes open a
 * program detail screen or the main screen. Vibration shares the "lastVoiceTime" throttle with
 * PushNoticeUtil.
 */
package cn.dortanor.ybt.push.igetui;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.dortanor.ybt.notification.NotificationUtils;
import cn.dortanor.ybt.push.bean.PushQuwan;
import cn.dortanor.ybt.ui.quxue.activity.QuMyConsultActivity;
import cn.dortanor.ybt.ui.quxue.activity.QuXueProgramDetailActivity;
import cn.dortanor.ybt.quxue.bean.PushConsultBean;
import cn.dortanor.ybt.ui.quxue.db.QuDBUtil;
import cn.dortanor.ybt.ui.user.utils.SettingUtil;
import cn.evrovik.framework.util.SharePrefUtil;
import cn.dortanor.ybt.ui.main.activity.MainActivity;

import com.google.gson.Gson;

import java.util.UUID;

public class PushQuWanUtil {
	

	/**
	 * 推送咨询回复提醒
	 * 
	 * @param context
	 * @param json
	 */
	public static void quConsultReminder(Context context, String json) {
		// A null json is ignored; a non-null json must parse to a PushConsultBean.
		if (json == null) {
			return;
		}
		PushConsultBean bean = new Gson().fromJson(json, PushConsultBean.class);
		Intent intent = new Intent(context, QuMyConsultActivity.class);
		String sendText = "";
		sendText = bean.pContent;
		// The random request code keeps each reply notification's PendingIntent separate, so a new
		// reply does not change the extras of an earlier one.
		PendingIntent contentIntent = PendingIntent.getActivity(context,
				UUID.randomUUID().hashCode(), intent,PendingIntent.FLAG_UPDATE_CURRENT);
		// 铃声设置
		if (SettingUtil.isNewMessageVoiceReminder(context)) {
			long lastVoteTime = SharePrefUtil.getLong(context, "lastVoiceTime",
					0);
			long nowtime = System.currentTimeMillis();
			// Uses the same 5000 ms vibration throttle and preference key as PushNoticeUtil, so an
			// alert from either class mutes the other for that window.
			if (nowtime - lastVoteTime > 5000) {
				SharePrefUtil.saveLong(context, "lastVoiceTime",
						nowtime);
				PushUtil.Vibrate(context, 300);
			}
		}

		NotificationUtils.getInstance(context).sendNotification(
				20, "咨询回复", sendText, contentIntent);
	}
	
	/**
	 * 处理咨询消息
	 * 
	 * @param context
	 * @param json
	 */
	public static void quConsultDeal(Context context, String json) {
		if (json == null) {
			return;
		}
		PushConsultBean bean = new Gson().fromJson(json, PushConsultBean.class);
		// Only stores the reply in the message list, stamped with the current time; it posts no
		// notification, since the alert comes from quConsultReminder.
		QuDBUtil.updateQuMessageMain(context, "1", "2", "咨询回复",bean.pContent , "0", System.currentTimeMillis()+"", "0", System.currentTimeMillis()+"", null, "1");
	}
	
	/**
	 * 处理去玩消息
	 * 
	 * @param context
	 * @param quwan
	 */
	public static void quwanAct(Context context, PushQuwan quwan) {
		Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // qinziType 0 opens the program detail for sourceId; any other value opens the main
        // screen. This path checks no reminder setting and never vibrates.
        if(quwan.getQinziType()==0){
        	intent.setClass(context, QuXueProgramDetailActivity.class);
        	intent.putExtra("activityId", quwan.getSourceId());
        }else{
        	intent.setClass(context, MainActivity.class);
        }
        String title = quwan.getQinziTitle();
        String subTitle = quwan.getQinziSubTitle();
        PendingIntent contentIntent = PendingIntent.getActivity(context,
				UUID.randomUUID().hashCode(), intent,PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtils.getInstance(context).sendNotification(
				20, title, subTitle, contentIntent);
    }
	
}
