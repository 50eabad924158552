/*
 * Builds local storage paths for the app's files under a "YBT" folder on external storage, and
 * holds text length limits. Most getters put files in a per-user folder named after the logged-in
 * user's mobile number, create it if missing, and return it with a trailing separator. urlToPath
 * maps a remote URL to a cache path keyed by the URL's MD5. getScreenWidth reads the display width
 * in pixels.
 */
package cn.dortanor.ybt.util;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.dortanor.ybt.UserMethod;
import cn.dortanor.commonlib.util.ImageMD5;
import cn.dortanor.commonlib.util.SystemUtils;

import java.io.File;
import java.io.IOException;

public class CommonUtil {

    /**
     * Evaluated once, at class initialization, from the external storage root, and ends with a
     * separator.
     */
    public static final String COMMON_PATH = Environment.getExternalStorageDirectory().toString() + File.separator + "YBT" + File.separator;
    public static final int classzone_send_text_length = 2000; // 家校发送最大字数
    public static final int person_name_text_length = 10; // 备注长度最大
    public static final int group_name_text_length = 10; // 备注长度最大
    public static final int classzone_cpmment_text_length = 200; // 家校评论最大字数
    public static final int chat_text_length = 5000; // 聊天发送最大字数

    public static String getTempPath() throws IOException {
        // The temp folder is shared by all users rather than kept per user.
        String path = COMMON_PATH + "temp" + File.separator;
        // File.getAbsolutePath drops the trailing separator, so unlike the other getters this path
        // has no trailing slash. The IOException from createPath is passed to the caller.
        return SystemUtils.createPath(path).getAbsolutePath();
    }

    public static String getSendVoicePath() {
        // The folder is named after the logged-in mobile number, or "default" when there is none.
        // Switching accounts therefore switches folders.
        String path = COMMON_PATH + getUserMobile() + File.separator + "Sendvoice" + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            FileUtils.createDirFile(path);
        }
        return path;
    }

    public static String getSendNoticeVoicePath() {
        String path = COMMON_PATH + getUserMobile() + File.separator + "SendNoticeVoice" + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            FileUtils.createDirFile(path);
        }
        return path;
    }

    public static String getReceiveNoticeVoicePath() {
        String path = COMMON_PATH + getUserMobile() + File.separator + "ReceiveNoticeVoice" + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            FileUtils.createDirFile(path);
        }
        return path;
    }

    public static String getSendImagePath() {
        // Unlike most getters, the sent-image folder is shared by all users.
        String path = COMMON_PATH + "SendImage" + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            FileUtils.createDirFile(path);
        }
        return path;
    }

    public static String getSendNoticeImagePath() {
        String path = COMMON_PATH + getUserMobile() + File.separator + "SendNoticeImage" + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            FileUtils.createDirFile(path);
        }
        return path;
    }

    public static String getReceiveImagePath() {
        String path = COMMON_PATH + getUserMobile() + File.separator + "ReceiveImage" + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            FileUtils.createDirFile(path);
        }
        return path;
    }

    public static String getReceiveNoticeFilePath() {
        String path = COMMON_PATH + getUserMobile() + File.separator + "ReceiveNoticeFile" + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            FileUtils.createDirFile(path);
        }
        return path;
    }

    public static String getPatchFilePath() {
        String path = COMMON_PATH + getUserMobile() + File.separator + "Patch" + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            FileUtils.createDirFile(path);
        }
        return path;
    }

    public static String getLogFilePath() {
        String path = COMMON_PATH + getUserMobile() + File.separator + "Log" + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            FileUtils.createDirFile(path);
        }
        return path;
    }

    public static String getUserDir(String userId) {
        return "";
    }

    public static String getVideoFilePath() {
        String path = COMMON_PATH + getUserMobile() + File.separator + "VideoFile" + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            FileUtils.createDirFile(path);
        }
        return path;
    }

    public static String getXlogPath() {
        String path = COMMON_PATH + getUserMobile() + File.separator + "Xlog" + File.separator;
        File file = new File(path);
        if (!file.exists()) {
            FileUtils.createDirFile(path);
        }
        return path;
    }

    public static String getUserFaceImagePath(String userId) {
        return "";
    }

    public static String getSystemAlbumPath() {
        return Environment.getExternalStorageDirectory().toString() + File.separator + "DCIM/Camera";
    }

    //本地录制视频路径
    public static String getRecordPicPath() {
        // Not per user and not created here, so callers must make the directory before writing to
        // it.
        String path = COMMON_PATH + ".RecordVideo" + File.separator;
        return path;
    }

    /**
     * Empty and null mobiles both map to "default". Path getters therefore never build a folder
     * named "null" or an empty segment.
     */
    private static String getUserMobile() {
        String mobile = UserMethod.getLoginUser().mobile;
        Log.e("testxlog", "33333333getUserMobile: USER = " + mobile);
        if (TextUtils.isEmpty(mobile))
            mobile = "default";
        return mobile;
    }

    /**
     * 利用URL计算本地缓存路径，路径在application的缓存目录下
     *
     * @param context 上下文  url 网络原件路径
     * @return 本地路径
     */
    public static String urlToPath(Context context, String url) {
        StringBuilder path = new StringBuilder();
        path.append(context.getCacheDir().toString());
        path.append('/');
        path.append(ImageMD5.Md5(url));
        path.append('/');
        int index = url.lastIndexOf('.');
        if (index != -1) {
            path.append(url.substring(index));
        }

        return path.toString();
    }

    /**
     * 利用URL计算本地缓存路径，路径在application的缓存目录下
     *
     * @param context 上下文  url 网络原件路径  suffix 文件名
     * @return 本地路径
     */
    public static String urlToPath(Context context, String url, String suffix) {
        // Same MD5 folder as the two-argument overload, but the caller chooses the file name.
        // Different names for one URL share a folder.
        StringBuilder path = new StringBuilder();
        path.append(context.getCacheDir().toString());
        path.append("/");
        path.append(ImageMD5.Md5(url));
        path.append("/");
        path.append(suffix);
        return path.toString();
    }

    public static int getScreenWidth(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Uses getMetrics on the default display, so the width is in pixels for the current
        // orientation.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

}
