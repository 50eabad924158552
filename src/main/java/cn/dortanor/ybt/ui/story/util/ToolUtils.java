/*
 * Builds storage paths and cache file names for audio, converts raw bytes into 16-bit samples in
 * the device's byte order, and converts display units and timer codes into values or text for the
 * UI. It also holds shared constants: message codes, intent keys, share types and age-range codes.
 * The public path getters create their folder before returning it, and getGllAudioPath combines
 * that folder with a cache name derived from the URL. getLocalIp makes a blocking network request
 * and parses its reply as plain text.
 */
package cn.dortanor.ybt.ui.story.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.TextUtils;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.YBTAppliction;
import cn.dortanor.ybt.util.CommonUtil;
import cn.dortanor.ybt.util.FileUtils;
import cn.dortanor.commonlib.util.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Map;

public class ToolUtils {
	public static final String UPDATE_URL = "http://app2.appserver.example/apkdl.do?ver=newapp";

	public static final String HOST = "192.168.56.1";
	public static final String HTTP = "http://";

	public static final String INIT_PATH = CommonUtil.COMMON_PATH + ".gululu";
	public static final String URL_SPLITTER = "/";

	/**
	 * 60 * 60000 evaluates to 3600000, held as an int.
	 */
	public static final int CACHE_TIME = 60 * 60000; // 缓存失效时间
	/**
	 * 设置 - WirelessSettings
	 */
	public static final String NET_SETTING_INTENT = "android.settings.WIRELESS_SETTINGS";

	public static final int PAGE_SIZE = 6; // 资源分页加载数量

	/** queqe msg */
	public static final int PLAY_MSG = 1;
	public static final int PAUSE_MSG = 2;
	public static final int STOP_MSG = 3;
	public static final int CONTINUE_MSG = 4;
	public static final int PRIVIOUS_MSG = 5;
	public static final int NEXT_MSG = 6;

	/**
	 * Together with the playback codes above, these message codes run from 1 to 11 with no value
	 * repeated.
	 */
	public static final int PROGRESS_CHANGE = 7; // 调整播放进度
	public static final int PLAYING_MSG = 8; // 正在播放
	public static final int ADD_MUSIC = 9; // 加入歌曲到播放列表
	public static final int ADD_PLAY_TIME = 10; // 播放总时长
	public static final int INIT_MUSIC = 11; // 重置播放信息

	// 播放详情页参数
	public static final String INTENT_STORY_PARAM = "story_param"; // intent
																	// key
	public static final String INTENT_TOPIC_PARAM = "topic_param";
	public static final String PARAM_FLAG = "param_flag";

	public static final int PARAM_FLAG_NEW_STORY = 0;
	public static final int PARAM_FLAG_HOT_STORY = 1;
	public static final int PARAM_FLAG_FREE_STORY = 2;

	// 分享
	public static final String WEIXINAPP_ID = "YOUR_WEIXIN_APP_ID";
	public static final String QQAPP_ID = "YOUR_QQ_APP_ID";
	public static final String MSR_API_ID = "YOUR_MSR_APP_ID";
	// qq 分享
	public static final int QQ_SHARE_TYPE_QZONG = 0;
	/**
	 * Both share groups reuse the values 0 and 1, so a value alone does not tell which group it
	 * belongs to.
	 */
	public static final int QQ_SHARE_TYPE_FRIEND = 1;
	// 微信分享
	public static final int WEIXIN_SHARE_TYPE_FRIEND = 0;
	public static final int WEIXIN_SHARE_TYPE_QZONE = 1;

	public static final String USER_SAVE_KEY = "user_key_save"; // preference key

	public static final int USER_READ_MODULE_OFFLINE = 0;
	public static final int USER_READ_MODULE_ONLINE = 1;

	public final static int THRESS_FOUR_age = 0;// 3-4岁
	public final static int FOUR_FIVE_AGE = 1;// 4岁-5岁
	public final static int FIVE_SIXE_AGE = 2;// 5岁-6岁
	public final static int SIXE_SEVERN_AGE = 3;// 6岁-7岁
	public final static int SEVEN_EIGHT_AGE = 4;// 7岁-8岁
	/**
	 * The age codes run 0 to 4 in order, and ALL_AGE stands apart at 9.
	 */
	public final static int ALL_AGE = 9;// 全部

	/**
	 * Filled once by the static block below, it maps each age-range label to its code. Looking up
	 * a label that is not listed returns null, and unboxing that null into an int throws
	 * NullPointerException.
	 */
	@SuppressLint("UseSparseArrays")
	public static final Map<String, Integer> stateMap = new HashMap<String, Integer>();
	static {
		stateMap.put("3~4岁", THRESS_FOUR_age);
		stateMap.put("4~5岁", FOUR_FIVE_AGE);
		stateMap.put("5~6岁", FIVE_SIXE_AGE);
		stateMap.put("6~7岁", SIXE_SEVERN_AGE);
		stateMap.put("7~8岁", SEVEN_EIGHT_AGE);
		stateMap.put("全部", ALL_AGE);
	}

	/**
	 * 返回数据缓存存储路径
	 */
	private static String getSaveAudioPath() {
		return INIT_PATH + File.separator + "audio" + File.separator;
	}

	/**
	 * 返回临时文件存储路径
	 */
	private static String getTempAudioPath() {
		return INIT_PATH + File.separator + "temp" + File.separator;
	}

	/**
	 * 返回缓存文件夹
	 */
	public static String getAudioPath() {
		String path = getSaveAudioPath();
		// The folder is made on every call, so a caller can write into the returned path, which
		// ends with a separator, without checking first.
		FileUtils.makeDirs(path);
		return path;
	}

	/**
	 * 返回缓存文件路径
	 */
	public static String getGllAudioPath(String pathName) {
		// The folder comes from getAudioPath, so it already exists, and the file name is whatever
		// getCacheFileName makes of the URL.
		return new File(getAudioPath(), getCacheFileName(pathName))
				.getAbsolutePath();
	}

	/**
	 * 临时文件
	 */
	public static String getTempPath() {
		// Builds the same string as getTempAudioPath but also creates the folder.
		String path = INIT_PATH + File.separator + "temp" + File.separator;
		FileUtils.makeDirs(path);
		return path;
	}

	/**
	 * 获取文件的类型
	 * 
	 * @param urlPath
	 * @return
	 */
	public static String getFilenNameType(String urlPath) {
		// A null or empty path falls back to ".mp3". Otherwise the result runs from the last dot
		// to the end, dot included: "a.b/c.aac" gives ".aac" and "x.mp3?v=1" gives ".mp3?v=1". A
		// non-empty path must contain a dot.
		String fileType = ".mp3";
		if (!TextUtils.isEmpty(urlPath)) {
			fileType = urlPath.substring(urlPath.lastIndexOf("."),
					urlPath.length());
		}
		return fileType;
	}

	/**
	 * 缓存文件名称
	 * 
	 * @param urlPath
	 * @return
	 */

	public static String getCacheFileName(String urlPath) {
		// An empty or null URL yields an empty name, and any other URL is passed through
		// StringUtils.md5.
		if (TextUtils.isEmpty(urlPath)) {
			return "";
		}
		return StringUtils.md5(urlPath);
	}

	/**
	 * 把字节数组转为short
	 * 
	 * @param b
	 * @param isBig
	 * @return short
	 */
	public static short getShort(byte[] b, boolean isBig) {
		// Each step shifts the value left one byte and ORs in the next byte. The compound
		// assignment narrows to short, so only the last two bytes processed survive. For {0x12,
		// 0x34}, big order gives 0x1234 and little order walks backwards to the same 0x3412
		// position, giving 0x3412.
		short int16 = 0;
		if (isBig) {
			for (int i = 0; i < b.length; i++) {
				int16 <<= 8;
				// The 0xff mask stops sign extension: without it, byte 0x80 would become 0xFF80
				// and overwrite the high byte.
				int16 |= (b[i] & 0xff);
			}
		} else {
			for (int i = b.length - 1; i >= 0; i--) {
				int16 <<= 8;
				int16 |= (b[i] & 0xff);
			}
		}
		return int16;
	}

	// 字节数组转成short数组
	public static short[] Bytes2Shorts(byte buf[]) {
		// Integer division drops an odd trailing byte, so a 5-byte buffer gives 2 shorts made from
		// bytes 0–1 and 2–3.
		short[] shorts = new short[buf.length / 2];
		for (int i = 0; i < shorts.length; i++) {
			byte[] temp = new byte[2];
			for (int j = 0; j < 2; j++) {
				temp[j] = buf[2 * i + j];
			}
			// Each pair is read in the device's native order. On a little-endian device, testCPU
			// is false, so {0x34, 0x12} gives 0x1234.
			shorts[i] = getShort(temp, testCPU());

		}

		return shorts;
	}

	public static boolean testCPU() {
		return ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN ? true : false;

	}

	/**
	 * 通过外部服务查询本机的公网IP
	 */
	public static String getLocalIp() {
		try {
			URL infoUrl = new URL("http://iframe.ip138.com/ic.asp");
			URLConnection connection = infoUrl.openConnection();
			HttpURLConnection httpConnection = (HttpURLConnection) connection;
			int responseCode = httpConnection.getResponseCode();
			if (responseCode == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = httpConnection.getInputStream();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream, "utf-8"));
				StringBuilder strBuilder = new StringBuilder();
				String line = null;
				while ((line = reader.readLine()) != null) {
					strBuilder.append(line + "\n");
				}
				inputStream.close();
				// The value is the text between the first "[" and the next "]": "abc[xyz]def"
				// gives "xyz". If there is no "[", start becomes 0 and the substring begins at the
				// start of the body.
				int start = strBuilder.indexOf("[") + 1;
				int end = strBuilder.indexOf("]", start);
				return end < 0 ? null : strBuilder.substring(start, end);
			}
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Reached on a non-200 response or after a caught exception, so callers must handle a null
		// result.
		return null;
	}

	/**
	 * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. For
		// example, 11dp at density 1.5 is 16.5, which becomes 17.0 and then 17. For negative
		// values the cast truncates toward zero, so -11dp gives -16.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * 获取版本号
	 * 
	 * @return 当前应用的版本号
	 */
	public static String getVersion(Context context) {
		PackageManager manager = context.getPackageManager();
		String version = "";
		try {
			PackageInfo info = manager.getPackageInfo(context.getPackageName(),
					0);
			version = info.versionName;

		} catch (NameNotFoundException e) {
			e.printStackTrace();
			// If the package is not found, a fixed Chinese text is returned in place of a version
			// name.
			version = "最新版本";
		}
		return version;
	}

	public static String gllStoryTiming(int time_style) {
		String result = "";
		// Codes 0 to 6 each pick a string resource through the application instance. Any other
		// code returns the fixed text "不启用".
		switch (time_style) {
		case 0:
			result = YBTAppliction.getInstance().getResources()
					.getString(R.string.not_setting_text);
			break;
		case 1:
			result = YBTAppliction.getInstance().getResources()
					.getString(R.string.thirty_text);
			break;
		case 2:
			result = YBTAppliction.getInstance().getResources()
					.getString(R.string.fourty_text);
			break;
		case 3:
			result = YBTAppliction.getInstance().getResources()
					.getString(R.string.sixty_text);
			break;
		case 4:
			result = YBTAppliction.getInstance().getResources()
					.getString(R.string.three_text);
			break;
		case 5:
			result = YBTAppliction.getInstance().getResources()
					.getString(R.string.five_text);
			break;
		case 6:
			result = YBTAppliction.getInstance().getResources()
					.getString(R.string.ten_text);
			break;

		default:
			result = "不启用";
			break;
		}
		return result;
	}
}
