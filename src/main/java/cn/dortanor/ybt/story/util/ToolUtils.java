/*
 * Static helpers and constants for the story module: storage paths under INIT_PATH, URL-based
 * cache file names, byte-to-short conversion in native order, text extraction from a fetched web
 * page, dp-to-pixel conversion, version lookup and timing labels. getAudioPath and getTempPath
 * create their directories on every call. getCacheFileName gives DownLoadService the file name it
 * uses in both directories. The remaining members are shared constants such as message codes,
 * share types and the age-range map.
 */
package cn.dortanor.ybt.story.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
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

    public static final String URL_SPLITTER = "/";

    public static final String HTTP = "http://";

    public static final String HOST = "192.168.56.1";
    /**
     * 用户保存内容的key
     */
    public static final String USER_SAVE_KEY = "user_key_save";
    /**
     * 存储及缓存的根目录
     */
    public static final String INIT_PATH = CommonUtil.COMMON_PATH + ".gululu";

    public static final String UPDATE_URL = "http://updates.example/apkdl.do?ver=newapp";
    public static final String QQAPP_ID = "YOUR_QQ_APP_ID";
    public static final String MSR_API_ID = "YOUR_MSR_API_ID";

    public static final String WEIXINAPP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * 隐式Intent打开网络设置界面Action
     */
    public static final String NET_SETTING_INTENT = "android.settings.WIRELESS_SETTINGS";
    public static final String PARAM_FLAG = "param_flag";
    public static final int PARAM_FLAG_NEW_STORY = 0;
    public static final int PARAM_FLAG_HOT_STORY = 1;
    public static final int PARAM_FLAG_FREE_STORY = 2;
    public static final String INTENT_TOPIC_PARAM = "topic_param";
    public static final String INTENT_STORY_PARAM = "story_param";


    public static final int USER_READ_MODULE_ONLINE = 1;
    public static final int USER_READ_MODULE_OFFLINE = 0;
    /**
     * Friend and other-target values are reversed between the QQ_SHARE and WEIXIN_SHARE sets.
     * Friend is 1 here but 0 in the other set, so each set must only be used with its own code
     * path.
     */
    public static final int QQ_SHARE_TYPE_FRIEND = 1;
    public static final int QQ_SHARE_TYPE_QZONG = 0;

    public static final int WEIXIN_SHARE_TYPE_FRIEND = 0;
    public static final int WEIXIN_SHARE_TYPE_QZONE = 1;

    /**
     * 每页显示条数
     */
    public static final int PAGE_SIZE = 6;

    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3600000.
     */
    public static final int CACHE_TIME = 60 * 60 * 1000;

    /**
     * 年龄段
     */
    public static final int THRESS_FOUR_age = 0;
    public static final int FOUR_FIVE_AGE = 1;
    public static final int FIVE_SIXE_AGE = 2;
    public static final int SIXE_SEVERN_AGE = 3;
    public static final int SEVEN_EIGHT_AGE = 4;
    public static final int ALL_AGE = 9;

    /**
     * Maps each age label to its code, e.g. "5~6岁" to FIVE_SIXE_AGE (2) and "全部" to ALL_AGE (9),
     * which is set apart from the range codes 0 to 4. The map is filled once in the static block
     * when the class loads.
     */
    @SuppressLint("UseSparseArrays")
    public static final Map<String, Integer> stateMap = new HashMap<>();

    static {
        stateMap.put("3~4岁", THRESS_FOUR_age);
        stateMap.put("4~5岁", FOUR_FIVE_AGE);
        stateMap.put("5~6岁", FIVE_SIXE_AGE);
        stateMap.put("6~7岁", SIXE_SEVERN_AGE);
        stateMap.put("7~8岁", SEVEN_EIGHT_AGE);
        stateMap.put("全部", ALL_AGE);
    }


    /**
     * 播放音乐MSG
     */
    public static final int PLAY_MSG = 1;

    /**
     * 暂停音乐MSG
     */
    public static final int PAUSE_MSG = 2;

    /**
     * 停止音乐MSG
     */
    public static final int STOP_MSG = 3;

    /**
     * 恢复音乐MSG
     */
    public static final int CONTINUE_MSG = 4;

    /**
     * 上一首音乐MSG
     */
    public static final int PRIVIOUS_MSG = 5;

    /**
     * 下一首音乐MSG
     */
    public static final int NEXT_MSG = 6;

    /**
     * seekbar进度改变
     */
    public static final int PROGRESS_CHANGE = 7;
    /**
     * 播放器正在播放
     */
    public static final int PLAYING_MSG = 8;

    /**
     * 添加音乐MSG
     */
    public static final int ADD_MUSIC = 9;

    /**
     * 增加播放时间MSG
     */
    public static final int ADD_PLAY_TIME = 10;

    /**
     * 初始化音乐MSG
     */
    public static final int INIT_MUSIC = 11;


    private static String getSaveAudioPath() {
        return INIT_PATH + File.separator + "audio" + File.separator;
    }

    private static String getTempAudioPath() {
        return INIT_PATH + File.separator + "temp" + File.separator;
    }

    /**
     * Calls FileUtils.makeDirs on every call, then returns the path with its trailing separator so
     * callers can create File objects in it directly.
     */
    public static String getAudioPath() {
        String path = getSaveAudioPath();
        FileUtils.makeDirs(path);
        return path;
    }

    /**
     * Builds the same string as getTempAudioPath, inline. It is the directory HttpProxyCacheUtil
     * gives the proxy server and where DownLoadService checks for a cached copy.
     */
    public static String getTempPath() {
        String path = INIT_PATH + File.separator + "temp" + File.separator;
        FileUtils.makeDirs(path);
        return path;
    }

    /**
     * 获取文件扩展名（含.），默认取.mp3
     *
     * @param audioUrl
     * @return
     */
    public static String getFilenNameType(String audioUrl) {
        // Takes everything from the last dot to the end, so "a/story.m4a" gives ".m4a". An empty
        // or null URL keeps the ".mp3" default.
        String name = ".mp3";
        if (!TextUtils.isEmpty(audioUrl)) {
            name = audioUrl.substring(audioUrl.lastIndexOf("."), audioUrl.length());
        }
        return name;
    }


    /**
     * 获取缓存文件名，参考url的md5值
     *
     * @param audioUrl
     * @return
     */
    public static String getCacheFileName(String audioUrl) {
        // Hash of the whole URL plus its extension, so the same URL always gives the same name in
        // the audio and temp directories. An empty URL gives an empty name.
        return TextUtils.isEmpty(audioUrl) ? "" : StringUtils.md5(audioUrl) + getFilenNameType(audioUrl);
    }


    /**
     * 将字节数组按指定字节序拼成short
     *
     * @param buf
     * @param bBigEnding
     * @return
     */
    public static short getShort(byte[] buf, boolean bBigEnding) {
        // Folds the bytes into r eight bits at a time, masking each to 0..255 so sign extension
        // cannot spread. Big-endian takes buf[0] as the high byte, so {0x01, 0x02} gives 258,
        // while little-endian reads from the end and gives 513. Only the last two bytes folded in
        // survive in the 16-bit result.
        if (buf.length > 2) {
        }
        short r = 0;
        if (bBigEnding) {

            for (int i = 0; i < buf.length; i++) {
                r <<= 8;
                r |= (buf[i] & 0x00ff);
            }
        } else {
            for (int i = buf.length - 1; i >= 0; i--) {
                r <<= 8;
                r |= (buf[i] & 0x00ff);
            }
        }
        return r;
    }

    /**
     * 将byte数组转换为short数组
     *
     * @param buf
     * @return
     */
    public static short[] Bytes2Shorts(byte[] buf) {
        // Splits buf into consecutive byte pairs and converts each pair in the device's native
        // order. An odd final byte is dropped because the length is halved with integer division,
        // so 5 bytes give 2 shorts.
        byte bLength = 2;
        short[] s = new short[buf.length / bLength];
        for (int iLoop = 0; iLoop < s.length; iLoop++) {
            byte[] temp = new byte[bLength];
            for (int jLoop = 0; jLoop < bLength; jLoop++) {
                temp[jLoop] = buf[iLoop * bLength + jLoop];
            }
            s[iLoop] = getShort(temp, testCPU());
        }
        return s;
    }

    /**
     * 判断是否为大端结构
     *
     * @return
     */
    public static boolean testCPU() {
        // True on big-endian hardware, in which case getShort treats the first byte of each pair
        // as the high byte.
        return ByteOrder.nativeOrder() == ByteOrder.BIG_ENDIAN;
    }


    /**
     * 获取本机公网ip地址
     */
    public static String getLocalIp() {
        // Reads the page line by line and returns the text between the first '[' and the next ']'.
        // A non-200 status, missing brackets or an I/O error gives null. The connection is opened
        // synchronously, so this must not run on the main thread.
        try {
            URL infoUrl = new URL("http://iframe.ip138.com/ic.asp");
            URLConnection connection = infoUrl.openConnection();
            HttpURLConnection httpConnection = (HttpURLConnection) connection;
            if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inStream = httpConnection.getInputStream();
                BufferedReader reader = new BufferedReader(new InputStreamReader(
                        inStream, "utf-8"));
                StringBuilder strber = new StringBuilder();
                String line = null;
                while ((line = reader.readLine()) != null) {
                    strber.append(line + "\n");
                }
                inStream.close();
                // 页面中的ip位于方括号内
                int start = strber.indexOf("[");
                // Searching from start + 1 keeps end after start. When start is -1 the search
                // begins at 0, and the start < 0 test below returns null.
                int end = strber.indexOf("]", start + 1);
                if (start < 0 || end < 0) {
                    return null;
                }
                return (strber.substring(start + 1, end));
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dipValue) {
        // Adding 0.5 before the int cast rounds positive values to nearest: 7 dp at density 1.5
        // gives 10.5 + 0.5 = 11.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * 获取版本号
     *
     * @return 当前版本号
     */
    public static String getVersion(Context mctx) {
        // Returns the package manager's versionName; if the package lookup fails, the literal
        // "最新版本" label is returned instead.
        String versionName = "";
        PackageManager packageManager = mctx.getPackageManager();
        try {
            PackageInfo packInfo = packageManager.getPackageInfo(mctx.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            versionName = "最新版本";
        }
        return versionName;
    }

    /**
     * Codes 0 to 6 each read a string resource, code 0 included. Any other code returns the
     * literal default "不启用".
     */
    public static String gllStoryTiming(int type) {
        String text = "不启用";
        switch (type) {
            case 0:
                text = YBTAppliction.getInstance().getResources().getString(R.string.not_setting_text);
                break;
            case 1:
                text = YBTAppliction.getInstance().getResources().getString(R.string.thirty_text);
                break;
            case 2:
                text = YBTAppliction.getInstance().getResources().getString(R.string.fourty_text);
                break;
            case 3:
                text = YBTAppliction.getInstance().getResources().getString(R.string.sixty_text);
                break;
            case 4:
                text = YBTAppliction.getInstance().getResources().getString(R.string.three_text);
                break;
            case 5:
                text = YBTAppliction.getInstance().getResources().getString(R.string.five_text);
                break;
            case 6:
                text = YBTAppliction.getInstance().getResources().getString(R.string.ten_text);
                break;
        }
        return text;
    }




}
