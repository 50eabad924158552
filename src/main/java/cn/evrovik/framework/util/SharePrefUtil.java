package cn.evrovik.framework.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import cn.evrovik.framework.base.FrameBaseApplication;
import cn.dortanor.ybt.util.pay.AlipayConfig;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Static helpers for app settings. Most keys go to the "config" SharedPreferences file; payment
 * and story timing use their own files, and a few counters use the "SharePreTableTable" file.
 */
public class SharePrefUtil {

	/**
	 * Only init and the live-token methods assign this; init stores the Context it was given the
	 * first time sp is opened.
	 */
	private static Context context;
	/**
	 * Whichever of the caching methods runs first while this is null decides which Context opens
	 * the file; later calls reuse the handle.
	 */
	private static SharedPreferences sp;

	private static String tag = "SharePrefUtil";
	/**
	 * Used only as a key prefix, for the qunwan mark and the live access token, never as a stored
	 * key on its own.
	 */
	private static final String KEY_LOGIN_USER = "login_loginUser";
	/**
	 * File name for string-valued entries written by insertSharePre: class-zone ids and the
	 * topic-square unread total.
	 */
	private static final String SHARE_PRE_TABLE = "SharePreTableTable";

	/**
	 * File that the generic getters and setters, and most feature flags, read and write.
	 */
	private static final String SP_NAME = "config";
	/**
	 * This key lives in the "SharePreTableTable" file, not in "config".
	 */
	public static final String TOPIC_SQUARE_NEW_MSG_MARK = "topic_square_new_msg_mark";
	/**
	 * Used as a file name; PAY_CONFIG_TIME is a key inside that file.
	 */
	public static final String PAY_CONFIG = "pay_config";
	public static final String PAY_CONFIG_TIME = "pay_config_time";
	public static final String QUWAN_DB_UPDATE_TIME = "quwan_db_update_time";
	public static final String QUWAN_NEW_ACT_MARK = "quwan_new_act_mark";
	public static final String UPDATE_VERSION = "updateVersion";
	/**
	 * A file name; GLL_STORY_TIMING_TYPE and GLL_STORY_TIMING_TIME are the two keys stored in it.
	 */
	public static final String GLL_STORY_TIMING = "ybt_gll_story_timing";
	public static final String GLL_STORY_TIMING_TYPE = "timing_type";
	public static final String GLL_STORY_TIMING_TIME = "timing_time";
	public static final String GLL_STORY_NETWORK_PLAY = "story_network_play";
	public static final String GLL_STORY_NETWORK_DOWNLOAD = "story_download_play";
	public static final String GLL_STORY_LATELY_TINING = "story_lately_tining";
	public static final String GLL_STORY_LATEST_MARK = "story_latest_mark";
	public static final String WEKE_LATELY_TINING = "weke_lately_tining";
	
	/**
	 * Combined with KEY_LOGIN_USER and "_" to form the stored token key.
	 */
	public static final String LIVE_ACCESS_TOKEN = "LIVE_ACCESS_TOKEN";
	public static final String LIVE_NET_PLAY_SWITCH = "LIVE_NET_PLAY_SWITCH";
	
	
	/**
	 * A prefix: the page id is appended to it, giving one flag per guide page.
	 */
	public static final String ISNEWGUIDESHOWED = "isNewGuideShowed";
	
	/**
	 * The three *_NEW_MESSAGE keys are booleans in "config" that read true when unset.
	 */
	public static final String ATTEND_NEW_MESSAGE = "ATTEND_NEW_MESSAGE";
	public static final String SPUARE_NEW_MESSAGE = "SPUARE_NEW_MESSAGE";
	public static final String NEWS_NEW_MESSAGE = "NEWS_NEW_MESSAGE";
	public static final String ATTEND_NEW_MSG_NUM = "ATTEND_NEW_MSG_NUM";
	public static final String WEKE_PLAY_PROGRESS = "WEKE_PLAY_PROGRESS";
	public static final String WEKE_NEW_MSG_MARK = "weke_new_msg_mark";

	
	public interface KEY {
		public static final String LAST_USER = "last_user";
		public static final String OBJ_USER = "obj_user";
		public static final String HAS_WELCOME = "has_welcome";
		public static final String NOTICE_TEMP_SP = "notice_temp";
		public static final String NAME = "name";
		public static final String PASSWORD = "password";
		public static final String OBJ_COUNTRY_LIST = "obj_country_list";
		public static final String OBJ_CERTI_TYPES = "obj_certi_types";
		public static final String	lv_time = "lvtime";
		
		
	}

	/**
	 * Opens the "config" file only when nothing is cached yet; after that the Context argument is
	 * not used and the cached handle is returned.
	 */
	private static SharedPreferences getSp(Context context) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME,
					Context.MODE_MULTI_PROCESS);
		}
		return sp;

	}

	private static SharedPreferences getSp(Context context, String spName) {
		if (sp == null) {
			sp = context.getSharedPreferences(spName,
					Context.MODE_MULTI_PROCESS);
		}
		return sp;

	}


	public static void saveBoolean(Context context, String key, boolean value) {
		getSp(context).edit().putBoolean(key, value).commit();
	}

	public static void saveString(Context context, String key, String value) {
		getSp(context).edit().putString(key, value).commit();
	}

	public static void saveLong(Context context, String key, long value) {
		getSp(context).edit().putLong(key, value).commit();
	}

	public static void saveInt(Context context, String key, int value) {
		getSp(context).edit().putInt(key, value).commit();
	}

	public static void saveFloat(Context context, String key, float value) {
		getSp(context).edit().putFloat(key, value).commit();
	}

	/**
	 * Getters return defaultVal when the key is absent. A key saved with another type makes
	 * SharedPreferences throw ClassCastException.
	 */
	public static String getString(Context context, String key,
			String defaultVal) {
		return getSp(context).getString(key, defaultVal);
	}

	public static int getInt(Context context, String key, int defaultVal) {
		return getSp(context).getInt(key, defaultVal);
	}

	public static long getLong(Context context, String key, long defaultVal) {
		return getSp(context).getLong(key, defaultVal);
	}

	public static float getFloat(Context context, String key, float defaultVal) {
		return getSp(context).getFloat(key, defaultVal);
	}

	public static boolean getBoolean(Context context, String key,
			boolean defaultVal) {
		return getSp(context).getBoolean(key, defaultVal);
	}

	/**
	 * Stores any Serializable object as text: Java serialization into a byte array, then Base64
	 * without line breaks, saved as a string under key. getObj reverses both steps.
	 */
	public static void saveObj(Context context, String key, Object obj) {
		if (sp == null)
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			ObjectOutputStream oos = new ObjectOutputStream(baos);
			// A non-Serializable object makes writeObject throw NotSerializableException, which is
			// an IOException, so the catch below prints it and nothing is stored.
			oos.writeObject(obj);
			// 将对象放到OutputStream中
			// 将对象转换成byte数组，并将其进行base64编码
			String objectStr = new String(android.util.Base64.encode(baos
					.toByteArray(), android.util.Base64.NO_WRAP));
			sp.edit().putString(key, objectStr).commit();
			oos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null for a missing key or a failed read, so callers need a null check as well as a
	 * cast.
	 */
	public static Object getObj(Context context, String key) {
		if (sp == null) {
			sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
		}
		String s = sp.getString(key, null);
		// A missing, null or empty value gives null without any decoding.
		if (TextUtils.isEmpty(s)) {
			return null;
		}
		Object obj = null;
		// 读取byte数组
		byte[] mobileBytes = android.util.Base64.decode(s.getBytes(), android.util.Base64.NO_WRAP);
		ByteArrayInputStream bais = new ByteArrayInputStream(mobileBytes);
		try {
			ObjectInputStream ois = new ObjectInputStream(bais);
			// readObject needs the stored class on the classpath with a compatible serial form.
			// Any exception here is printed and null is returned.
			obj = ois.readObject();
			ois.close();
		} catch (Exception e2) {
			e2.printStackTrace();
		}
		return obj;

	}

	/**
	 * Only the first call made while sp is null opens the file and records context; later calls do
	 * nothing, even with a different Context.
	 */
	public static void init(Context context) {
		if (sp == null) {
			SharePrefUtil.context = context;
			sp = SharePrefUtil.context.getSharedPreferences(SP_NAME,
					Context.MODE_MULTI_PROCESS);
		}

	}

	/**
	 * 获取存值
	 *
	 * @param keyname
	 * @return
	 */
	public static int getShareIntData(String keyname) {
		// The getters and setters without a context open the "config" file from
		// FrameBaseApplication.getInstance() if nothing has done so yet. Absent keys read as 0, "",
		// false, 0.0f or 0L.
		if (sp == null) {
			sp = FrameBaseApplication.getInstance().getSharedPreferences(SP_NAME,
					Context.MODE_MULTI_PROCESS);
		}
		return sp.getInt(keyname, 0);
	}

	/**
	 * 存储
	 *
	 * @param keyname
	 * @param value
	 */
	public static void setShareIntData(String keyname, int value) {
		if (sp == null) {
			sp = FrameBaseApplication.getInstance().getSharedPreferences(SP_NAME,
					Context.MODE_MULTI_PROCESS);
		}
		sp.edit().putInt(keyname, value).commit();
	}

	/**
	 * 获取存值
	 *
	 * @param keyname
	 * @return
	 */
	public static String getShareStringData(String keyname) {
		if (sp == null) {
			sp = FrameBaseApplication.getInstance().getSharedPreferences(SP_NAME,
					Context.MODE_MULTI_PROCESS);
		}
		return sp.getString(keyname, "");
	}

	/**
	 * 存储
	 *
	 * @param keyname
	 * @param value
	 */
	public static void setShareStringData(String keyname, String value) {
		if (sp == null) {
			sp = FrameBaseApplication.getInstance().getSharedPreferences(SP_NAME,
					Context.MODE_MULTI_PROCESS);
		}
		sp.edit().putString(keyname, value).commit();
	}

	/**
	 * 获取存值
	 *
	 * @param keyname
	 * @return
	 */
	public static boolean getShareBooleanData(String keyname) {
		if (sp == null) {
			sp = FrameBaseApplication.getInstance().getSharedPreferences(SP_NAME,
					Context.MODE_MULTI_PROCESS);
		}
		return sp.getBoolean(keyname, false);
	}

	/**
	 * 存储
	 *
	 * @param keyname
	 * @param value
	 */
	public static void setShareBooleanData(String keyname, boolean value) {
		if (sp == null) {
			sp = FrameBaseApplication.getInstance().getSharedPreferences(SP_NAME,
					Context.MODE_MULTI_PROCESS);
		}
		sp.edit().putBoolean(keyname, value).commit();
	}

	/**
	 * 获取存值
	 *
	 * @param keyname
	 * @return
	 */
	public static float getShareFloatData(String keyname) {
		if (sp == null) {
			sp = FrameBaseApplication.getInstance().getSharedPreferences(SP_NAME,
					Context.MODE_MULTI_PROCESS);
		}
		return sp.getFloat(keyname, 0.0f);
	}

	/**
	 * 存储
	 *
	 * @param keyname
	 * @param value
	 */
	public static void setShareFloatData(String keyname, float value) {
		if (sp == null) {
			sp = FrameBaseApplication.getInstance().getSharedPreferences(SP_NAME,
					Context.MODE_MULTI_PROCESS);
		}
		sp.edit().putFloat(keyname, value).commit();
	}

	/**
	 * 获取存值
	 *
	 * @param keyname
	 * @return
	 */
	public static long getShareLongData(String keyname) {
		if (sp == null) {
			sp = FrameBaseApplication.getInstance().getSharedPreferences(SP_NAME,
					Context.MODE_MULTI_PROCESS);
		}
		return sp.getLong(keyname, 0l);
	}

	/**
	 * 存储
	 *
	 * @param keyname
	 * @param value
	 */
	public static void setShareLongData(String keyname, long value) {
		if (sp == null) {
			sp = FrameBaseApplication.getInstance().getSharedPreferences(SP_NAME,
					Context.MODE_MULTI_PROCESS);
		}
		sp.edit().putLong(keyname, value).commit();
	}

	/**
	 * 清除存储
	 */
	public static void clearShareData() {
		// Removes every key in the "config" file, including guide flags, counters and switches.
		// The "pay_config" and story timing files, and values in "SharePreTableTable", stay
		// untouched.
		if (sp == null) {
			sp = FrameBaseApplication.getInstance().getSharedPreferences(SP_NAME,
					Context.MODE_MULTI_PROCESS);
		}
		sp.edit().clear().commit();
	}

	/**
	 * Removes just keyname from the cached file and leaves every other key in place.
	 */
	public static void clearShareData(Context context, String keyname) {
		Editor editor = getSp(context).edit();
		editor.remove(keyname);
		editor.commit();
	}

	/**
	 * 存储支付配置信息
	 *
	 * @param context
	 * @param config
	 */
	public static void saveAlipayConfig(Context context, AlipayConfig config) {
		// A null context falls back to the application instance. getAlipayConfig has no such
		// fallback and needs a non-null context.
		if (context == null) {
			context = FrameBaseApplication.getInstance();
		}
		SharedPreferences prefs = context.getSharedPreferences(
				PAY_CONFIG, Context.MODE_MULTI_PROCESS);
		// All nine fields go out in one commit.
		Editor editor = prefs.edit();
		// Keys carry an alipay_ prefix and share the "pay_config" file with PAY_CONFIG_TIME.
		editor.putString("alipay_input_charset", config.getInput_charset());
		editor.putString("alipay_it_b_pay", config.getIt_b_pay());
		editor.putString("alipay_notify_url", config.getNotify_url());
		editor.putString("alipay_partner", config.getPartner());
		editor.putString("alipay_seller_id", config.getSeller_id());
		editor.putString("alipay_service", config.getService());
		editor.putString("alipay_sign", config.getSign());
		editor.putString("alipay_sign_type", config.getSign_type());
		// payType is the only int field; the rest are strings.
		editor.putInt("alipay_payType", config.getPayType());
		editor.commit();
	}

	public static AlipayConfig getAlipayConfig(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				PAY_CONFIG, Context.MODE_MULTI_PROCESS);
		// Always returns a new config. If nothing was saved, every string field is "" and payType
		// is 0.
		AlipayConfig config = new AlipayConfig();
		config.setInput_charset(prefs.getString("alipay_input_charset", ""));
		config.setIt_b_pay(prefs.getString("alipay_it_b_pay", ""));
		config.setNotify_url(prefs.getString("alipay_notify_url", ""));
		config.setPartner(prefs.getString("alipay_partner", ""));
		config.setSeller_id(prefs.getString("alipay_seller_id", ""));
		config.setService(prefs.getString("alipay_service", ""));
		config.setSign(prefs.getString("alipay_sign", ""));
		config.setSign_type(prefs.getString("alipay_sign_type", ""));
		config.setPayType(prefs.getInt("alipay_payType", 0));
		return config;
	}

	public static void savePayConfigTime(Context context, long time) {
		SharedPreferences prefs = context.getSharedPreferences(
				PAY_CONFIG, Context.MODE_MULTI_PROCESS);
		Editor editor = prefs.edit();
		// Stored beside the Alipay fields in "pay_config", so getPayConfigTime reads 0 until this
		// is first called.
		editor.putLong(PAY_CONFIG_TIME, time);
		editor.commit();
	}

	public static long getPayConfigTime(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(
				PAY_CONFIG, Context.MODE_MULTI_PROCESS);
		// 0 means no time was ever saved.
		return prefs.getLong(PAY_CONFIG_TIME, 0);
	}

	public static void saveQuwanDbUpdateTime(Context context, long time) {
		// Opens "config" by name on each call instead of using the cached handle.
		SharedPreferences prefs = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// A long under QUWAN_DB_UPDATE_TIME; getQuwanDbUpdateTime reads 0 until this is first
		// saved.
		editor.putLong(QUWAN_DB_UPDATE_TIME, time);
		editor.commit();
	}

	public static long getQuwanDbUpdateTime(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE);
		return prefs.getLong(QUWAN_DB_UPDATE_TIME, 0);
	}

	

	/**
	 * 群玩新动态提示标记
	 * 
	 * @param context
	 * @param isNew
	 */
	public static void saveQunwanNewActMark(Context context, boolean isNew) {
		SharedPreferences prefs = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		// The key is prefixed with KEY_LOGIN_USER, so this boolean does not clash with
		// the plain long that saveQuwanDbUpdateTime stores under QUWAN_DB_UPDATE_TIME in the same
		// file.
		editor.putBoolean(KEY_LOGIN_USER + QUWAN_DB_UPDATE_TIME,
				isNew);
		editor.commit();
	}

	public static boolean getQunwanNewActMark(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE);
		// Reads the same prefixed key that saveQunwanNewActMark writes; it is false until saved.
		return prefs.getBoolean(
				KEY_LOGIN_USER + QUWAN_DB_UPDATE_TIME, false);
	}

	private static void insertSharePre(Context context, String key, String value) {
		// A null context is replaced with the application instance before the file is opened.
		context = context == null ? FrameBaseApplication.getInstance() : context;
		context.getSharedPreferences(SHARE_PRE_TABLE, Context.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	private static String selectSharePr(Context context, String key) {
		// Returns null for a missing key. Callers pass a non-null Context, substituting the
		// application context when theirs is null.
		return context.getSharedPreferences(SHARE_PRE_TABLE, Context.MODE_PRIVATE).getString(key, null);
	}

	public static void saveClasszone_qun_id(Context context,String key,int Classzone_sid) {
		// The int is saved as its decimal text under the caller's key; for example, 12 becomes
		// "12".
		insertSharePre(context, key,String.valueOf(Classzone_sid));
	}
	
	public static int getClasszone_qun_id(Context context,String key) {
		String value=selectSharePr(context == null ? FrameBaseApplication
				.getInstance().getApplicationContext() : context,key);
		// Stored as text in the "SharePreTableTable" file. Empty or missing gives 0; a non-numeric
		// value makes Integer.parseInt throw NumberFormatException.
		return TextUtils.isEmpty(value)?0:Integer.parseInt(value);
	}

	
	/**
	 * 话题广场聊天消息未读数
	 * 
	 * @param context
	 * @param topicNewMag
	 */
	public static void saveMyTopicMsgNewMark(Context context,int topicNewMag) {
		// A count of 0 resets the unread total; any other value is added to what is stored, so a
		// stored 3 and a call with 2 leave 5. The total lives in the "SharePreTableTable" file, not
		// in "config".
		if (topicNewMag==0) {
			insertSharePre(context, TOPIC_SQUARE_NEW_MSG_MARK,String.valueOf(topicNewMag));
		}else {
			insertSharePre(context, TOPIC_SQUARE_NEW_MSG_MARK,String.valueOf(topicNewMag+getMyTopicMsgNewMark(context)));
		}
		
		
	}

	public static int getMyTopicMsgNewMark(Context context) {
		String value=selectSharePr(context == null ? FrameBaseApplication
				.getInstance().getApplicationContext() : context,TOPIC_SQUARE_NEW_MSG_MARK);
		// Same parsing as getClasszone_qun_id: a missing or empty value reads as 0.
		return TextUtils.isEmpty(value)?0:Integer.parseInt(value);
	}

	/**
	 * 存储是否显示指导页面
	 * 
	 * @param context
	 * @param pageId
	 */
	public static boolean isNewGuideShowed(Context context, int pageId) {
		if (context == null) {
			context = FrameBaseApplication.getInstance().getApplicationContext();
		}
		// The page id is appended to the prefix, so pageId 2 reads the key "isNewGuideShowed2". An
		// unset page reads false.
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
				.getBoolean(ISNEWGUIDESHOWED + pageId, false);
	}

	public static void setNewGuideShowed(Context context, int pageId) {
		if (context == null) {
			context = FrameBaseApplication.getInstance().getApplicationContext();
		}
		Editor editor = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE).edit();
		// This class only ever stores true for a page; nothing here writes false.
		editor.putBoolean(ISNEWGUIDESHOWED + pageId, true);
		editor.commit();
	}
	
	/**
	 * 存储版本更新，显示更新数量处理。
	 */
	public static void saveNewVersionUpdate(Context context,String type) {
		if (context == null) {
			context = FrameBaseApplication.getInstance().getApplicationContext();
		}
		Editor editor = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE).edit();
		
		// Reads the current count first, then writes count plus one. For example, type "story"
		// stored as 2 becomes 3 under the key "updateVersionstory".
		int num = getNewVersionUpdate(context,type);
		editor.putInt(UPDATE_VERSION+type, num+1);
		editor.commit();
	}
	
	public static int getNewVersionUpdate(Context context,String type) {
		if (context == null) {
			context = FrameBaseApplication.getInstance().getApplicationContext();
		}
		// Reads 0 for a type that was never counted.
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
				.getInt(UPDATE_VERSION + type, 0);
	}
	/**
	 * 
	 * @description 设置、获取定时播放时间和类型
	 * @param context
	 * @param playTimingType
	 * @param playTimingTime
	 */
	public static void saveGllPlayTimingType(Context context,
			int playTimingType, long playTimingTime) {
		if (context == null) {
			context = FrameBaseApplication.getInstance().getApplicationContext();
		}
		// Type and time go into the "ybt_gll_story_timing" file in one commit, so the two values
		// are written together.
		Editor editor = context.getSharedPreferences(GLL_STORY_TIMING,
				Context.MODE_PRIVATE).edit();
		editor.putInt(GLL_STORY_TIMING_TYPE, playTimingType);
		editor.putLong(GLL_STORY_TIMING_TIME, playTimingTime);
		editor.commit();
	}

	public static int getGllPlayTimingType(Context context) {
		if (context == null) {
			context = FrameBaseApplication.getInstance().getApplicationContext();
		}
		// Both timing getters read 0 when nothing was saved.
		return context.getSharedPreferences(GLL_STORY_TIMING,
				Context.MODE_PRIVATE).getInt(GLL_STORY_TIMING_TYPE, 0);
	}

	public static long getGllPlayTimingTime(Context context) {
		if (context == null) {
			context = FrameBaseApplication.getInstance().getApplicationContext();
		}
		return context.getSharedPreferences(GLL_STORY_TIMING,
				Context.MODE_PRIVATE).getLong(GLL_STORY_TIMING_TIME, 0l);
	}

	/**
	 * 
	 * @description 故事会播放，设置允许非WiFi下播放
	 * @param context
	 * @param Available
	 */
	public static void saveStorePlaySwitch(Context context, boolean Available) {
		if (context == null) {
			context = FrameBaseApplication.getInstance().getApplicationContext();
		}
		Editor editor = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean(GLL_STORY_NETWORK_PLAY, Available);
		editor.commit();
	}

	/**
	 * 
	 * @description 故事会播放，设置允许非WiFi下下载
	 * @param context
	 * @param Available
	 */
	public static void saveStoreDownloadSwitch(Context context, boolean Available) {
		if (context == null) {
			context = FrameBaseApplication.getInstance().getApplicationContext();
		}
		Editor editor = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE).edit();
		// This is a separate key from the play switch, so non-WiFi play and non-WiFi download are
		// set independently.
		editor.putBoolean(GLL_STORY_NETWORK_DOWNLOAD, Available);
		editor.commit();
	}

	public static boolean getStoreDownloadSwitch(Context context) {
		if (context == null) {
			context = FrameBaseApplication.getInstance().getApplicationContext();
		}
		// The non-WiFi play and download switches both read false until they are saved.
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
				.getBoolean(GLL_STORY_NETWORK_DOWNLOAD, false);
	}

	public static boolean getStorePlaySwitch(Context context) {
		if (context == null) {
			context = FrameBaseApplication.getInstance().getApplicationContext();
		}
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
				.getBoolean(GLL_STORY_NETWORK_PLAY, false);
	}
	
	/**
	 * 直播视频code
	 */
	public static void saveLiveVideoAccessToken(String code) {
		// This overwrites the static context field with the application context. The token is
		// stored per login under KEY_LOGIN_USER + "_" + LIVE_ACCESS_TOKEN.
		context= FrameBaseApplication.getInstance().getApplicationContext();
		Editor editor = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putString(KEY_LOGIN_USER + "_" + LIVE_ACCESS_TOKEN, code);
		editor.commit();
	}
	
	public static String getLiveVideoAccessToken() {
		// Like the save method, this also reassigns the static context. An absent token reads as
		// "".
		context= FrameBaseApplication.getInstance().getApplicationContext();
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(KEY_LOGIN_USER + "_" + LIVE_ACCESS_TOKEN, "");
	}
	
	/**
	 * 
	 * @description 直播中 设置允许非WiFi下播放
	 * @param context
	 * @param Available
	 */
	public static void saveLivePlaySwitch(Context context, boolean Available) {
		if (context == null) {
			context = FrameBaseApplication.getInstance().getApplicationContext();
		}
		Editor editor = context.getSharedPreferences(SP_NAME,
				Context.MODE_PRIVATE).edit();
		editor.putBoolean(LIVE_NET_PLAY_SWITCH, Available);
		editor.commit();
	}
	
	public static boolean getLivePlaySwitch(Context context) {
		if (context == null) {
			context = FrameBaseApplication.getInstance().getApplicationContext();
		}
		// This is separate from the story play switch and reads false until saved.
		return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(LIVE_NET_PLAY_SWITCH, false);
	}

	

	/**
	 * 
	 * @description 故事会系统，进入最近听中心标记
	 * @param isFirst
	 */
	public static void saveStoreLatelyTiningMark(boolean isFirst) {
		// These story marks take no Context and always use the application instance.
		Editor editor = FrameBaseApplication.getInstance()
				.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(GLL_STORY_LATELY_TINING, isFirst);
		editor.commit();
	}

	public static boolean getStoreLatelyTiningMark() {
		return FrameBaseApplication.getInstance()
				.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
				.getBoolean(GLL_STORY_LATELY_TINING, false);
	}

	/**
	 * 
	 * @description 故事会系统，进入最新故事标记
	 * @param isFirst
	 */
	public static void saveLatestStoreNotice(boolean isFirst) {
		Editor editor = FrameBaseApplication.getInstance()
				.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
		// Stores isFirst as given; getStoreLatestStoreNotice reads false until this runs.
		editor.putBoolean(GLL_STORY_LATEST_MARK, isFirst);
		editor.commit();
	}
	
	public static boolean getStoreLatestStoreNotice() {
		return FrameBaseApplication.getInstance()
				.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
				.getBoolean(GLL_STORY_LATEST_MARK, false);
	}

	/**
	 * 
	 * @description 互动中心消息提示
	 * @param isMark
	 */
	public static void saveAttendNewMsgMark(boolean isMark) {
		Editor editor = FrameBaseApplication.getInstance()
				.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(ATTEND_NEW_MESSAGE, isMark);
		editor.commit();
	}
	
	public static boolean getAttendNewMsgMark() {
		// Unlike most flags here, the attend, square and news marks read true until false is
		// saved.
		return FrameBaseApplication.getInstance()
				.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(ATTEND_NEW_MESSAGE, true);
	}
	
	/**
	 * 
	 * @description 话题广场消息提示
	 * @param isMark
	 */
	public static void saveSquareNewMsgMark(boolean isMark) {
		Editor editor = FrameBaseApplication.getInstance()
				.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(SPUARE_NEW_MESSAGE, isMark);
		editor.commit();
	}

	public static boolean getSquareNewMsgMark() {
		return FrameBaseApplication.getInstance()
				.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(SPUARE_NEW_MESSAGE, true);
	}
	
	/**
	 * 
	 * @description 消息提示
	 * @param isMark
	 */
	public static void saveNewsNewMsgMark(boolean isMark) {
		Editor editor = FrameBaseApplication.getInstance()
				.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(NEWS_NEW_MESSAGE, isMark);
		editor.commit();
	}
	
	public static boolean getNewsNewMsgMark() {
		return FrameBaseApplication.getInstance()
				.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(NEWS_NEW_MESSAGE, true);
	}
	
	
	
	/**
	 * 
	 * @description 互动中心新消息数累加，传0时清零
	 * @param num
	 */
	public static void saveAttendNewMsgNum(int num) {
		
		// The sum is computed even for num 0 but then discarded. A stored 4 with num 3 writes 7,
		// num 0 writes 0, and a negative num lowers the count.
		int temp = (getAttendNewMsgNum()+num);
		Editor editor = FrameBaseApplication.getInstance()
				.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
		editor.putInt(ATTEND_NEW_MSG_NUM, num==0?0:temp);
		editor.commit();
	}
	
	/**
	 * Reads 0 until a count is first saved.
	 */
	public static int getAttendNewMsgNum(){
		return FrameBaseApplication.getInstance()
				.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt(ATTEND_NEW_MSG_NUM, 0);
	}
	
	/**
	 * 
	 * @description 微课播放进度存储
	 * @param iid
	 * @param progress
	 */
	public static void saveWekePlayProgress(String iid,int progress) {
		Editor editor = FrameBaseApplication.getInstance()
				.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
		// Each item has its own key: iid "42" uses "weke_42", not WEKE_PLAY_PROGRESS.
		editor.putInt("weke_" + iid, progress);
		editor.commit();
	}

	/**
	 * iid is concatenated as is, so a null iid uses the key "weke_null". An unsaved item reads 0.
	 */
	public static int getWekePlayProgress(String iid) {
		return FrameBaseApplication.getInstance()
				.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getInt("weke_" + iid, 0);
	}
	
	
	/**
	 * 
	 * @description 微课最新论题标记
	 * @param mark
	 */
	public static void saveWekeNewMsgNotice(boolean mark) {
		Editor editor = FrameBaseApplication.getInstance()
				.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit();
		editor.putBoolean(WEKE_NEW_MSG_MARK, mark);
		editor.commit();
	}
	
	/**
	 * Reads false until saveWekeNewMsgNotice stores true.
	 */
	public static boolean getWekeNewMsgNotice() {
		return FrameBaseApplication.getInstance()
				.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getBoolean(WEKE_NEW_MSG_MARK, false);
	}
}
