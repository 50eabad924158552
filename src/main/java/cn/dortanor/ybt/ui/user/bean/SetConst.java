/*
 * Builds per-account preference keys by putting the logged-in user's account_id in front of a
 * fixed suffix, so each account on the device keeps its own settings. Every method ignores its
 * Context and calls UserMethod.getLoginUser() each time, so a login must exist before any call,
 * and the keys follow whoever is logged in. For example, account 1001 gets "1001user_name".
 */
package cn.dortanor.ybt.ui.user.bean;

import android.content.Context;

import cn.dortanor.ybt.UserMethod;

/**
 * 设置相关常量
 */
public class SetConst {
	public static String SET_NEW_MESSAGE_NOTICE(Context context) {
		return UserMethod.getLoginUser().account_id + "newMessageNotice";
	}

	public static String SET_NEW_MESSAGE_NOTICE_VOICE(Context context) {
		return UserMethod.getLoginUser().account_id + "newMessageNotice_voice";
	}

	public static String SET_NEW_MESSAGE_NOTICE_VIBRATION(Context context) {
		return UserMethod.getLoginUser().account_id
				+ "newMessageNotice_vibration";
	}

	public static String SET_NEW_MESSAGE_NOTICE_NIGHT(Context context) {
		return UserMethod.getLoginUser().account_id + "newMessageNotice_night";
	}

	public static String SET_NEWNOTICE_CLASSZONE(Context context) {
		return UserMethod.getLoginUser().account_id
				+ "newMessageNotice_classzone";
	}

	/**
	 * The suffix is newMessageNotice_phone; changing any suffix leaves values saved under the old
	 * key unreachable.
	 */
	public static String SET_NEWNOTICE_SMS(Context context) {
		return UserMethod.getLoginUser().account_id + "newMessageNotice_phone";
	}

	public static String SET_FRIEND_CONFIRM(Context context) {
		return UserMethod.getLoginUser().account_id + "friend_confirm";
	}

	public static String USER_LOGO(Context context) {
		return UserMethod.getLoginUser().account_id + "user_logo";
	}

	public static String USER_NAME(Context context) {
		return UserMethod.getLoginUser().account_id + "user_name";
	}

	public static String REFRESH_PHONEBOOK(Context context) {
		return UserMethod.getLoginUser().account_id + "refresh_phonebook";
	}

}
