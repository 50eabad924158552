/*
 * Stores app settings and per-feature state in SharedPreferences behind a lazily created
 * singleton. The generic put and get always use the "config" file, pick the typed accessor from
 * the runtime type of the value or default, and fall back to the application instance when no
 * Context is given. The named save and get pairs build their keys from the constants, sometimes
 * adding a user id, group id, course id, qId or mobile number, and then call put or get. Only the
 * story timing pair writes to its own file, in one edit.
 */
package cn.dortanor.commonlib.util.sp;

import android.content.Context;
import android.content.SharedPreferences;

import cn.dortanor.commonlib.base.BaseApplication;
import cn.dortanor.commonlib.util.user.UserMethod;

/**
 * 应用设置存储: 多数键存在 "config" 文件中, 故事会定时存在 "ybt_gll_story_timing" 文件中.
 * 通用的 get/put 按默认值或存入值的类型选择 String, Integer, Long, Boolean, Float.
 */
public class SharePrefUtil {

    private static final String SP_NAME = "config";
    /**
     * File name of the separate preferences file that holds only the story timing type and start
     * time.
     */
    private static final String GLL_STORY_TIMING = "ybt_gll_story_timing";
    private static final String GLL_STORY_TIMING_TYPE = "timing_type";
    private static final String GLL_STORY_TIMING_TIME = "timing_time";
    private static final String GLL_STORY_NETWORK_PLAY = "story_network_play";
    private static final String GLL_STORY_NETWORK_DOWNLOAD = "story_download_play";
    private static final String GLL_STORY_LATELY_TINING = "story_lately_tining";
    private static final String GLL_STORY_LATEST_MARK = "story_latest_mark";
    private static final String LIVE_ACCESS_TOKEN = "LIVE_ACCESS_TOKEN";
    private static final String LIVE_NET_PLAY_SWITCH = "LIVE_NET_PLAY_SWITCH";
    private static final String ATTEND_NEW_MSG_NUM = "ATTEND_NEW_MSG_NUM";
    private static final String PUNCHIN_NEW_MSG_NUM = "PUNCHIN_NEW_MSG_NUM";
    private static final String SCORE_NEW_MSG_NUM = "SCORE_NEW_MSG_NUM";
    private static final String SURVEY_NEW_MSG_NUM = "SURVEY_NEW_MSG_NUM";
    /**
     * Prefix keys, here and in the other constants ending in "_", get an id appended at call time,
     * so each group, circle, user or mobile number has its own value.
     */
    private static final String SURVEY_FILLED = "SURVEY_FILLED_";
    private static final String SQUARE_NEW_MSG_MARK = "topic_square_new_msg_mark";
    private static final String SQUARE_BANNER_LIST = "SQUARE_BANNER_LIST";
    private static final String QUWAN_NEW_MSG_MARK = "quwan_new_act_mark";
    private static final String QUWAN_CITY_UPDATE_DATE = "quwan_city_update_date";
    private static final String WEKE_PLAY_PROGRESS = "WEKE_PLAY_PROGRESS";
    private static final String WEKE_NEW_MSG_MARK = "weke_new_msg_mark";
    private static final String WEKE_MAIN_DATA = "WEKE_MAIN_DATA";
    private static final String WEKE_OPEN_BIS = "WEKE_OPEN_BIS_";
    private static final String CLASSZONE_QID = "CLASSZONE_QID";
    private static final String CLASSZONE_MSG = "CLASSZONE_MSG_";
    private static final String CLASSZONE_UNIT_UPDATE_TIME = "CLASSZONE_UNIT_UPDATE_TIME";
    private static final String UNIT_ID = "UNIT_ID";
    private static final String ALBUM_WONDERFUL_VIDEO = "ALBUM_WONDERFUL_VIDEO_";
    private static final String USER_PRIVACY = "USER_PRIVACY";
    private static final String USER_PRIVACY_DATE = "USER_PRIVACY_DATE";
    private static final String USER_PRIVACY_MARK = "USER_PRIVACY_MARK";

    /**
     * Lazily created without synchronization. The instance holds no state, so every call reads and
     * writes the same files.
     */
    private static SharePrefUtil instance;

    private SharePrefUtil() {
    }

    public static SharePrefUtil getInstance() {
        if (instance == null) {
            instance = new SharePrefUtil();
        }
        return instance;
    }

    /**
     * A null context falls back to BaseApplication.getInstance(). The application context is
     * always used, so passing an Activity does not tie the preferences to it.
     */
    private SharedPreferences sp(Context context, String name) {
        if (context == null) {
            context = BaseApplication.getInstance();
        }
        return context.getApplicationContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Shortcut for the default "config" file with the application-context fallback.
     */
    private SharedPreferences sp() {
        return sp(null, SP_NAME);
    }

    /**
     * 按值的类型写入; null 删除该键, 其他类型按字符串保存.
     */
    public void put(Context context, String key, Object value) {
        // Every generic put goes to the "config" file, never to the timing file.
        SharedPreferences.Editor editor = sp(context, SP_NAME).edit();
        // Null removes the key instead of storing a value.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type, such as a Double, is stored as the text of String.valueOf. It can
            // then only be read back with a String default.
            editor.putString(key, String.valueOf(value));
        }
        // apply updates memory at once and writes to disk in the background, so a get right after
        // this sees the new value.
        editor.apply();
    }

    public void put(String key, Object value) {
        put(null, key, value);
    }

    /**
     * 按默认值的类型读取; 存入的类型不同时返回默认值.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(Context context, String key, T defaultValue) {
        SharedPreferences sp = sp(context, SP_NAME);
        try {
            // The accessor is chosen from the default's runtime type. For example, get("k", 0)
            // uses getInt, and get("k", 0L) uses getLong.
            if (defaultValue instanceof String) {
                return (T) sp.getString(key, (String) defaultValue);
            } else if (defaultValue instanceof Integer) {
                // If the key was stored with another type, for example written as a Long but read
                // with an Integer default, SharedPreferences throws ClassCastException, and the
                // catch below returns the default.
                return (T) Integer.valueOf(sp.getInt(key, (Integer) defaultValue));
            } else if (defaultValue instanceof Long) {
                return (T) Long.valueOf(sp.getLong(key, (Long) defaultValue));
            } else if (defaultValue instanceof Boolean) {
                return (T) Boolean.valueOf(sp.getBoolean(key, (Boolean) defaultValue));
            } else if (defaultValue instanceof Float) {
                return (T) Float.valueOf(sp.getFloat(key, (Float) defaultValue));
            }
            // Reached when the default is null or of another type. The raw stored value is
            // returned as is, or the default when the key is absent.
            Object value = sp.getAll().get(key);
            // The cast to T is unchecked, so a stored value of another type than the caller
            // expects is not caught here. The ClassCastException is raised where the caller uses
            // the result.
            return value != null ? (T) value : defaultValue;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public <T> T get(String key, T defaultValue) {
        return get(null, key, defaultValue);
    }

    /**
     * Same as put(key, value), so a null value removes the key.
     */
    public void saveObject(String key, Object value) {
        put(key, value);
    }

    /**
     * 故事会定时: 类型与开始时间一起写入
     */
    public void saveGllPlayTimingType(Context context, int playTimingType, long playTimingTime) {
        // Both values are written in one edit, so the type and the start time are always saved
        // together.
        sp(context, GLL_STORY_TIMING).edit()
                .putInt(GLL_STORY_TIMING_TYPE, playTimingType)
                .putLong(GLL_STORY_TIMING_TIME, playTimingTime)
                .apply();
    }

    public int getGllPlayTimingType(Context context) {
        // 0 is returned when no timing has been saved.
        return sp(context, GLL_STORY_TIMING).getInt(GLL_STORY_TIMING_TYPE, 0);
    }

    public long getGllPlayTimingTime(Context context) {
        return sp(context, GLL_STORY_TIMING).getLong(GLL_STORY_TIMING_TIME, 0L);
    }

    /**
     * 故事会: 允许非WiFi下播放
     */
    public void saveStorePlaySwitch(boolean available) {
        // The boolean is stored in "config". The getter reads it with a false default, so the
        // switch is off until it is saved.
        put(GLL_STORY_NETWORK_PLAY, available);
    }

    public boolean getStorePlaySwitch(Context context) {
        return get(context, GLL_STORY_NETWORK_PLAY, false);
    }

    /**
     * 故事会: 允许非WiFi下下载
     */
    public void saveStoreDownloadSwitch(boolean available) {
        put(GLL_STORY_NETWORK_DOWNLOAD, available);
    }

    public boolean getStoreDownloadSwitch(Context context) {
        return get(context, GLL_STORY_NETWORK_DOWNLOAD, false);
    }

    /**
     * The mark is stored as a boolean and read back by getStoreLatelyTiningMark with a false
     * default.
     */
    public void saveStoreLatelyTiningMark(boolean mark) {
        put(GLL_STORY_LATELY_TINING, mark);
    }

    public boolean getStoreLatelyTiningMark() {
        return get(GLL_STORY_LATELY_TINING, false);
    }

    public void saveLatestStoreMark(boolean mark) {
        put(GLL_STORY_LATEST_MARK, mark);
    }

    /**
     * 直播: 按登录账号保存的视频token
     */
    public void saveVideoLiveToken(String token) {
        // The key starts with the current user id; for example, user "123" gives
        // "123_LIVE_ACCESS_TOKEN". The save and the read must therefore happen under the same
        // logged-in user.
        put(UserMethod.getInstance().getUserId() + "_" + LIVE_ACCESS_TOKEN, token);
    }

    public String getVideoLiveToken(Context context) {
        // Returns "" when the current user has no saved token.
        return get(context, UserMethod.getInstance().getUserId() + "_" + LIVE_ACCESS_TOKEN, "");
    }

    /**
     * 直播: 允许非WiFi下播放
     */
    public void saveLivePlaySwitch(boolean available) {
        put(LIVE_NET_PLAY_SWITCH, available);
    }

    public boolean getLivePlaySwitch(Context context) {
        return get(context, LIVE_NET_PLAY_SWITCH, false);
    }

    public void saveAttendNewMsgNum(int num) {
        put(ATTEND_NEW_MSG_NUM, num);
    }

    public int getAttendNewMsgNum() {
        return get(ATTEND_NEW_MSG_NUM, 0);
    }

    public void savePunchinNewMsgNum(int num) {
        put(PUNCHIN_NEW_MSG_NUM, num);
    }

    public int getPunchinNewMsgNum() {
        return get(PUNCHIN_NEW_MSG_NUM, 0);
    }

    public void saveScoreNewMsgNum(int num) {
        put(SCORE_NEW_MSG_NUM, num);
    }

    public int getScoreNewMsgNum() {
        return get(SCORE_NEW_MSG_NUM, 0);
    }

    public void saveSurveyNewMsgNum(int num) {
        put(SURVEY_NEW_MSG_NUM, num);
    }

    public int getSurveyNewMsgNum() {
        return get(SURVEY_NEW_MSG_NUM, 0);
    }

    /**
     * 问卷填写缓存(json), 按问卷组保存
     */
    public void saveSurveyFilled(String json, int surveyGroupId) {
        // The group id is appended to the prefix; for example, group 7 gives the key
        // "SURVEY_FILLED_7".
        put(SURVEY_FILLED + surveyGroupId, json);
    }

    public String getSurveyFilled(int surveyGroupId) {
        // "" means nothing has been saved for that group.
        return get(SURVEY_FILLED + surveyGroupId, "");
    }

    public void saveSquareNewMsgMark(int num) {
        put(SQUARE_NEW_MSG_MARK, num);
    }

    public int getSquareNewMsgMark() {
        return get(SQUARE_NEW_MSG_MARK, 0);
    }

    public void saveSquareBannerList(String json) {
        put(SQUARE_BANNER_LIST, json);
    }

    public String getSquareBannerList() {
        return get(SQUARE_BANNER_LIST, "");
    }

    public void saveQuwanNewMsgMark(boolean mark) {
        put(QUWAN_NEW_MSG_MARK, mark);
    }

    public void saveQuwanCityUpdateDate(long time) {
        put(QUWAN_CITY_UPDATE_DATE, time);
    }

    public long getQuwanCityUpdateDate() {
        return get(QUWAN_CITY_UPDATE_DATE, 0L);
    }

    /**
     * 微课播放进度, 按课程保存
     */
    public void saveWekePlayProgress(String courseId, int progress) {
        // The course id follows the prefix with no separator; for example, course "c1" gives
        // "WEKE_PLAY_PROGRESSc1".
        put(WEKE_PLAY_PROGRESS + courseId, progress);
    }

    public int getWekePlayProgress(String courseId) {
        // 0 is returned when the course has no saved progress.
        return get(WEKE_PLAY_PROGRESS + courseId, 0);
    }

    public void saveWekeNewMsgMark(boolean mark) {
        put(WEKE_NEW_MSG_MARK, mark);
    }

    public void saveWekeMainData(String json) {
        put(WEKE_MAIN_DATA, json);
    }

    public String getWekeMainData() {
        return get(WEKE_MAIN_DATA, "");
    }

    /**
     * 当前账号是否已开通微课业务; 未保存时为未开通
     */
    public boolean getIsOpenBisWeke(Context context) {
        // The key is "WEKE_OPEN_BIS_" followed by the current user id, so the value differs
        // between accounts.
        return get(context, WEKE_OPEN_BIS + UserMethod.getInstance().getUserId(), false);
    }

    /**
     * 当前选中的班级圈id
     */
    public void saveClasszoneQid(String qId) {
        put(CLASSZONE_QID, qId);
    }

    public String getClaszoneQid() {
        return get(CLASSZONE_QID, "");
    }

    /**
     * 班级圈消息缓存(json), 按圈保存
     */
    public void saveClasszoneMsg(String qId, String json) {
        // The key is "CLASSZONE_MSG_" followed by the qId, so each circle has its own cached json.
        put(CLASSZONE_MSG + qId, json);
    }

    public String getClasszoneMsgs(String qId) {
        return get(CLASSZONE_MSG + qId, "");
    }

    public void saveClasszoneUnitUpdateTime(long time) {
        put(CLASSZONE_UNIT_UPDATE_TIME, time);
    }

    public void saveUnitId(String unitId) {
        put(UNIT_ID, unitId);
    }

    public String getUnitId() {
        return get(UNIT_ID, "");
    }

    /**
     * 班级相册精彩视频新消息数, 按手机号保存
     */
    public void saveAlbumWonderfulVideo(String mobile, int num) {
        // The key is "ALBUM_WONDERFUL_VIDEO_" followed by the mobile number.
        put(ALBUM_WONDERFUL_VIDEO + mobile, num);
    }

    public int getAlbumWonderfulVideo(String mobile) {
        return get(ALBUM_WONDERFUL_VIDEO + mobile, 0);
    }

    /**
     * 用户隐私协议: 是否同意, 同意时间, 协议版本
     */
    public void saveUserPrivacy(boolean agree) {
        put(USER_PRIVACY, agree);
    }

    public boolean getUserPrivacy() {
        return get(USER_PRIVACY, false);
    }

    public void saveUserPrivacyDate(long time) {
        // Stored as a long. getUserPrivacyDate returns 0 when no date has been saved.
        put(USER_PRIVACY_DATE, time);
    }

    public long getUserPrivacyDate() {
        return get(USER_PRIVACY_DATE, 0L);
    }

    public void saveUserPrivacyMark(String mark) {
        put(USER_PRIVACY_MARK, mark);
    }

    public String getUserPrivacyMark() {
        return get(USER_PRIVACY_MARK, "");
    }
}
