/*
 * Gathers the story module's file locations, player message codes and display lookups. Audio lives
 * under INIT_PATH in audio/ and temp/ folders, with each file named by the MD5 of its URL, so the
 * final and temp copies of one story share a name. getAudioPath and getTempPath create their
 * folder before returning it.
 */
package cn.dortanor.module.story.util;

import android.text.TextUtils;

import cn.priraren.framework.util.UiUtils;
import cn.dortanor.commonlib.util.FileUtil;
import cn.dortanor.commonlib.util.Md5;
import cn.dortanor.module.story.R;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ToolUtils {

	public final static String INIT_PATH =
			FileUtil.getAppFilePath()
					+ "/.gululu";
	/**
	 * Builds the path only; getAudioPath is the variant that also creates the folder.
	 */
	private static String getSaveAudioPath(){
		return INIT_PATH + File.separator + "audio" + File.separator;
	}
	private static String getTempAudioPath(){
		return INIT_PATH + File.separator + "temp" + File.separator;
	}
	public static String getAudioPath(){
		String path = getSaveAudioPath();
		FileUtil.makeDirs(path);
		return path;
	}
	/**
	 * The same URL always yields the same absolute path, which StoryDownService uses both as the
	 * download target and for its already-downloaded check. The name carries no extension.
	 */
	public static String getGllAudioPath(String url){
		File file = new File(getAudioPath(), getCacheFileName(url));
		return file.getAbsolutePath();
	}

	public static String getTempPath() {
		String path = INIT_PATH + File.separator + "temp" + File.separator;
		FileUtil.makeDirs(path);
		return path;
	}
	public static final int PAGE_SIZE = 6;

	public static final int PLAY_MSG = 1;
	public static final int PAUSE_MSG = 2;
	public static final int STOP_MSG = 3;
	public static final int CONTINUE_MSG = 4;
	public static final int PRIVIOUS_MSG = 5;
	public static final int NEXT_MSG = 6;
	public static final int PROGRESS_CHANGE = 7;
	public static final int PLAYING_MSG = 8;
	public static final int INIT_MUSIC = 11;

	/**
	 * Maps age-range labels to filter codes 0 to 4, with "全部" mapped to 9.
	 */
	public static final Map<String, Integer> stateMap = new HashMap<String, Integer>();

	static {
		stateMap.put("3~4岁", 0);
		stateMap.put("4~5岁", 1);
		stateMap.put("5~6岁", 2);
		stateMap.put("6~7岁", 3);
		stateMap.put("7~8岁", 4);
		stateMap.put("全部", 9);
	}

	/**
	 * 60 × 60 × 1000 = 3,600,000 ms, which is one hour.
	 */
	public final static int CACHE_TIME = 60 * 60 * 1000;

	public static String getFilenNameType(String url) {
		// Returns everything from the last dot, so "a/b.m4a" gives ".m4a". An empty or null URL
		// falls back to ".mp3".
		return TextUtils.isEmpty(url) ? ".mp3" : url.substring(url.lastIndexOf("."), url.length());
	}

	public static String getCacheFileName(String url) {
		if (TextUtils.isEmpty(url)) {
			return "";
		}
		return Md5.getMD5(url);
	}

	/**
	 * Maps timer types 0 to 6 to string resources; any other value gives the literal "不启用".
	 */
	public static String gllStoryTiming(int timeType) {
		String strTime;
		switch (timeType) {
			case 0:
				strTime = UiUtils.getString(R.string.not_setting_text);
				break;
			case 1:
				strTime = UiUtils.getString(R.string.thirty_text);
				break;
			case 2:
				strTime = UiUtils.getString(R.string.fourty_text);
				break;
			case 3:
				strTime = UiUtils.getString(R.string.sixty_text);
				break;
			case 4:
				strTime = UiUtils.getString(R.string.three_text);
				break;
			case 5:
				strTime = UiUtils.getString(R.string.five_text);
				break;
			case 6:
				strTime = UiUtils.getString(R.string.ten_text);
				break;
			default:
				strTime = "不启用";
				break;
		}
		return strTime;
	}
}
