/*
 * Builds one-line event records for page opens and closes and for playback events of a weke item,
 * and writes each record twice: once through AppLogger and once through the xlog Log under tag
 * WEIKE. Every record starts with the current user's mobile value from UserMethod, then "][", a
 * tag path, and a closing "]". Callers reach the methods through the shared instance from
 * getInstance. The instance keeps no state between calls, so the methods may be called in any
 * order.
 */
package cn.dortanor.module.weke.util;

import android.content.Context;
import android.text.TextUtils;

import cn.priraren.framework.log.AppLogger;
import cn.dortanor.commonlib.util.user.UserMethod;

import com.tencent.mars.xlog.Log;

public class WekeXlog {

    private static WekeXlog util;
    public static String TAG_WEKE = "WEIKE";
    private static String SEPARATOR1 = "/";
    private static String SEPARATOR2 = "//";
    /**
     * Separates the data id from the current value in playback records.
     */
    private static String SEPARATOR3 = "|";

    private static String TAG_PAGE = "PAGE:"+SEPARATOR2;
    private static String TAG_OPEN = "open";
    private static String TAG_CLOSE = "close";

    public static String PAGE_HOME = "StoryHouseMainView";

    public static String START = ":"+SEPARATOR2+"start";
    public static String NORMAL_END = ":"+SEPARATOR2+"end"+SEPARATOR1+"normal";
    public static String NEXT_END = ":"+SEPARATOR2+"end"+SEPARATOR1+"next";
    public static String PREVIOU_END = ":"+SEPARATOR2+"end"+SEPARATOR1+"previous";
    public static String NEW_END = ":"+SEPARATOR2+"end"+SEPARATOR1+"new";
    public static String PAUSE = ":"+SEPARATOR2+"pause";
    public static String RESUME = ":"+SEPARATOR2+"resume";
    public static String DOWNLOAD = ":"+SEPARATOR2+"download";
    public static String SHARE = ":"+SEPARATOR2+"share";

    /**
     * Creates the instance on the first call and returns that same object afterwards.
     */
    public static WekeXlog getInstance() {
        if (util == null) {
            util = new WekeXlog();
        }
        return util;
    }

    public void openPage(Context mContext, String pageName) {
        AppLogger.e(UserMethod.getInstance().getMobile()+"]["+TAG_PAGE+TAG_OPEN+SEPARATOR1+ pageName+"]");
        Log.i(TAG_WEKE,UserMethod.getInstance().getMobile()+"]["+TAG_PAGE+TAG_OPEN+SEPARATOR1+ pageName+"]");
    }

    public void closePage(Context mContext, String pageName) {
        AppLogger.e(UserMethod.getInstance().getMobile()+"]["+TAG_PAGE+TAG_CLOSE+SEPARATOR1+ pageName+"]");
        Log.i(TAG_WEKE,UserMethod.getInstance().getMobile()+"]["+TAG_PAGE+TAG_CLOSE+SEPARATOR1+ pageName+"]");
    }

    public void wekePlay(Context mContext, String dataId, int current){
        AppLogger.e(UserMethod.getInstance().getMobile()+"]["+TAG_WEKE+START+SEPARATOR1+(TextUtils.isEmpty(dataId)?"0":dataId)+SEPARATOR3 + current+"]");
        Log.i(TAG_WEKE,UserMethod.getInstance().getMobile()+"]["+TAG_WEKE+START+SEPARATOR1+(TextUtils.isEmpty(dataId)?"0":dataId)+SEPARATOR3 + current+"]");
    }

    public void wekeNormalEnd(Context mContext, String dataId, int current){
        AppLogger.e(UserMethod.getInstance().getMobile()+"]["+TAG_WEKE+NORMAL_END+SEPARATOR1+ (TextUtils.isEmpty(dataId)?"0":dataId) + SEPARATOR3 +current+"]");
        Log.i(TAG_WEKE,UserMethod.getInstance().getMobile()+"]["+TAG_WEKE+NORMAL_END+SEPARATOR1+(TextUtils.isEmpty(dataId)?"0":dataId) +SEPARATOR3+current+"]");
    }

    /**
     * Only the suffix differs among the end, pause and resume methods. Each one keeps the 0
     * fallback for an empty dataId, so the id field of the record is never empty.
     */
    public void wekeNextEnd(Context mContext, String dataId, int current){
        AppLogger.e(UserMethod.getInstance().getMobile()+"]["+TAG_WEKE+NEXT_END+SEPARATOR1+ (TextUtils.isEmpty(dataId)?"0":dataId) + SEPARATOR3+current+"]");
        Log.i(TAG_WEKE,UserMethod.getInstance().getMobile()+"]["+TAG_WEKE+NEXT_END+SEPARATOR1+(TextUtils.isEmpty(dataId)?"0":dataId) +SEPARATOR3 +current+"]");
    }

    public void wekePreviousEnd(Context mContext, String dataId, int current){
        AppLogger.e(UserMethod.getInstance().getMobile()+"]["+TAG_WEKE+PREVIOU_END+SEPARATOR1+(TextUtils.isEmpty(dataId)?"0":dataId)+SEPARATOR3 +current+"]");
        Log.i(TAG_WEKE,UserMethod.getInstance().getMobile()+"]["+TAG_WEKE+PREVIOU_END+SEPARATOR1+(TextUtils.isEmpty(dataId)?"0":dataId)+SEPARATOR3 +current+"]");
    }
    public void wekeNewEnd(Context mContext, String dataId, int current){
        AppLogger.e(UserMethod.getInstance().getMobile()+"]["+TAG_WEKE+NEW_END+SEPARATOR1+(TextUtils.isEmpty(dataId)?"0":dataId)+SEPARATOR3+current+"]");
        Log.i(TAG_WEKE,UserMethod.getInstance().getMobile()+"]["+TAG_WEKE+NEW_END+SEPARATOR1+(TextUtils.isEmpty(dataId)?"0":dataId)+SEPARATOR3+current+"]");
    }
    public void wekePause(Context mContext, String dataId, int current){
        AppLogger.e(UserMethod.getInstance().getMobile()+"]["+TAG_WEKE+PAUSE+SEPARATOR1+(TextUtils.isEmpty(dataId)?"0":dataId)+SEPARATOR3+current+"]");
        Log.i(TAG_WEKE,UserMethod.getInstance().getMobile()+"]["+TAG_WEKE+PAUSE+SEPARATOR1+(TextUtils.isEmpty(dataId)?"0":dataId)+SEPARATOR3+current+"]");
    }
    public void wekeResume(Context mContext, String dataId, int current){
        AppLogger.e(UserMethod.getInstance().getMobile()+"]["+TAG_WEKE+RESUME+SEPARATOR1+(TextUtils.isEmpty(dataId)?"0":dataId)+SEPARATOR3+current+"]");
        Log.i(TAG_WEKE,UserMethod.getInstance().getMobile()+"]["+TAG_WEKE+RESUME+SEPARATOR1+(TextUtils.isEmpty(dataId)?"0":dataId)+SEPARATOR3+current+"]");
    }
}
