/*
 * Reads the message-notice, class-zone, SMS and friend-confirm preferences through the
 * account-scoped keys from SetConst, supplying a default when nothing is stored.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Context;

import cn.evrovik.framework.util.SharePrefUtil;

import java.util.Date;

public class SettingUtil {

    /**
     * Master switch, defaulting to true; the voice and vibration checks below return false
     * whenever it is off, whatever their own stored value is.
     */
    public static boolean isNewMessageReminder(final Context context) {
        return SharePrefUtil.getBoolean(context, SetConst.SET_NEW_MESSAGE_NOTICE(context), true);
    }

    public static boolean isNewMessageVoiceReminder(Context context) {
        return isNewMessageReminder(context) ? SharePrefUtil.getBoolean(context, SetConst.SET_NEW_MESSAGE_NOTICE_VOICE(context), true) : false;
    }

    public static boolean isNewMessageVibrationReminder(Context context) {
        return isNewMessageReminder(context) ? SharePrefUtil.getBoolean(context, SetConst.SET_NEW_MESSAGE_NOTICE_VIBRATION(context), true) : false;
    }

    public static boolean isNewMessageReminderInNight(Context context) {
        // Returns true only when the night switch is on (default true) and the local hour is 7
        // through 22. For example, it returns false at hour 23 or 6 and true at hour 7, and it
        // always returns false when the switch is off.
        boolean isNightNoticeOn = SharePrefUtil.getBoolean(context, SetConst.SET_NEW_MESSAGE_NOTICE_NIGHT(context), true);
        if (isNightNoticeOn) {
            // 当前时间是否是夜间
            Date curDate = new Date();
            int hour = curDate.getHours(); // 0 ~ 23
            if (hour < 7 || hour > 22) {
                // 免打扰开启，并且确实是在夜间，返回false不提示
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    public static boolean isClasszoneReminder(final Context context) {
        return SharePrefUtil.getBoolean(context, SetConst.SET_NEWNOTICE_CLASSZONE(context), true);
    }

    public static boolean isNewNEWNOTICE_SMS(final Context context) {
        return SharePrefUtil.getBoolean(context, SetConst.SET_NEWNOTICE_SMS(context), true);
    }

    public static String isAddFriendConfirmOn(final Context context) {
        // Returns the string that SecretSettingsActivity stores, "0" or "1", and "0" when nothing
        // is saved.
        return SharePrefUtil.getString(context, SetConst.SET_FRIEND_CONFIRM(context), "0");
    }
}
