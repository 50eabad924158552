/*
 * Reads notification and friend-confirmation settings from shared preferences, each under a key
 * that SetConst derives from the Context. The voice and vibration checks depend on the master
 * new-message switch. Every boolean setting here defaults to true when unset.
 */
package cn.dortanor.ybt.ui.user.utils;

import android.content.Context;

import cn.dortanor.ybt.ui.user.bean.SetConst;
import cn.evrovik.framework.util.SharePrefUtil;

import java.util.Date;

/**
 * Setting工具
 *
 */
public class SettingUtil {
	public static boolean isNewMessageReminder(Context context) {
		return SharePrefUtil.getBoolean(context, SetConst.SET_NEW_MESSAGE_NOTICE(context), true);
	}

	public static boolean isNewMessageVoiceReminder(Context context) {
		// Voice counts as on only while the master new-message switch is on; with the master
		// switch off, the stored voice value is ignored and false is returned.
		if (isNewMessageReminder(context)) {
			return SharePrefUtil.getBoolean(context, SetConst.SET_NEW_MESSAGE_NOTICE_VOICE(context), true);
		}
		return false;
	}

	public static boolean isNewMessageVibrationReminder(Context context) {
		if (isNewMessageReminder(context)) {
			return SharePrefUtil.getBoolean(context, SetConst.SET_NEW_MESSAGE_NOTICE_VIBRATION(context), true);
		}
		return false;
	}

	public static boolean isNewMessageReminderInNight(Context context) {
		if (SharePrefUtil.getBoolean(context, SetConst.SET_NEW_MESSAGE_NOTICE_NIGHT(context), true)) {
			// Uses the device's local hour. Because the range 7..22 is inclusive, 22:59 gives
			// true, while 23:00 or 6:59 gives false even when the stored flag is true.
			int hour = new Date().getHours();
			if (hour >= 7 && hour <= 22) {
				return true;
			}
		}
		return false;
	}

	public static boolean isClasszoneReminder(Context context) {
		if (SharePrefUtil.getBoolean(context, SetConst.SET_NEWNOTICE_CLASSZONE(context), true)) {
			return true;
		} else {
			return false;
		}

	}

	public static boolean isNewNEWNOTICE_SMS(Context context) {
		return SharePrefUtil.getBoolean(context, SetConst.SET_NEWNOTICE_SMS(context), true);
	}

	/**
	 * 是否开启接受添加老师请求
	 */
	public static String isAddFriendConfirmOn(Context context) {
		// Returns the stored string rather than a boolean, and "0" when nothing is stored.
		return SharePrefUtil.getString(context, SetConst.SET_FRIEND_CONFIRM(context), "0");
	}
}
