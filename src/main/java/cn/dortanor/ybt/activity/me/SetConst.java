/*
 * Builds preference keys scoped to the logged-in account by putting its account_id in front of a
 * fixed suffix, so each account keeps its own settings on the same device. The Context argument is
 * never read; each key depends only on the user that UserMethod.getLoginUser() returns at the time
 * of the call.
 */
package cn.dortanor.ybt.activity.me;

import android.content.Context;

import cn.dortanor.ybt.UserMethod;

public class SetConst {

    /**
     * For an account_id of 42 this yields "42newMessageNotice"; each method has its own suffix, so
     * the keys do not clash within one account.
     */
    public static String SET_NEW_MESSAGE_NOTICE(Context ctx) {
        return UserMethod.getLoginUser().account_id + "newMessageNotice";
    }

    public static String SET_NEW_MESSAGE_NOTICE_VOICE(Context ctx) {
        return UserMethod.getLoginUser().account_id + "newMessageNotice_voice";
    }

    public static String SET_NEW_MESSAGE_NOTICE_VIBRATION(Context ctx) {
        return UserMethod.getLoginUser().account_id + "newMessageNotice_vibration";
    }

    public static String SET_NEW_MESSAGE_NOTICE_NIGHT(Context ctx) {
        return UserMethod.getLoginUser().account_id + "newMessageNotice_night";
    }

    public static String SET_NEWNOTICE_CLASSZONE(Context ctx) {
        return UserMethod.getLoginUser().account_id + "newMessageNotice_classzone";
    }

    public static String SET_NEWNOTICE_SMS(Context ctx) {
        return UserMethod.getLoginUser().account_id + "newMessageNotice_phone";
    }

    public static String SET_FRIEND_CONFIRM(Context ctx) {
        return UserMethod.getLoginUser().account_id + "friend_confirm";
    }

    public static String USER_LOGO(Context ctx) {
        return UserMethod.getLoginUser().account_id + "user_logo";
    }

    public static String USER_NAME(Context ctx) {
        return UserMethod.getLoginUser().account_id + "user_name";
    }

    public static String REFRESH_PHONEBOOK(Context ctx) {
        return UserMethod.getLoginUser().account_id + "refresh_phonebook";
    }

}
