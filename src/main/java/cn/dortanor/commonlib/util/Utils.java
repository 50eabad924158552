/*
 * Groups small helpers for common app tasks. They copy text to the clipboard with a toast and open
 * the dialer. They format money, mask mobile numbers, and check mobile numbers and Chinese text.
 * They get a video's first frame and cache it, and ask the media scanner to index a saved video.
 * getVideoThumbnailUri builds on getVideoThumbnail, which releases its retriever in finally. The
 * frame is then stored as a PNG in the cache directory, named by the MD5 of the path. A few
 * methods pass through to SystemUtils or a framework WindowUtils.
 */
package cn.dortanor.commonlib.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

import cn.priraren.framework.util.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.regex.Pattern;

/**
 * 常用工具: 复制, 拨号, 金额与手机号格式, 视频缩略图与相册
 */
public class Utils {

    /**
     * Exactly 11 digits, the first one 1. By default Java's \d matches only ASCII 0 to 9.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * Covers only the range U+4E00 to U+9FA5, so Chinese punctuation, spaces and digits make the
     * match fail.
     */
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

    /**
     * 复制文字到剪贴板
     */
    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever the clipboard held before.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        ToastUtils.show("已复制");
    }

    /**
     * 打开拨号界面
     */
    public static void callTel(Context context, String tel) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tel));
        // NEW_TASK lets a non-Activity Context start the dialer. ACTION_DIAL only fills in the
        // number and needs no call permission.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 金额保留两位小数, 如 12.5 显示 12.50
     */
    public static String formateMoney(double money) {
        // Pattern 0.00 always prints two decimals and at least one integer digit, with no
        // grouping: 0.5 shows 0.50, and 12345.6 shows 12345.60. The decimal separator follows the
        // default locale.
        return new DecimalFormat("0.00").format(money);
    }

    /**
     * 手机号中间四位显示为*, 如 138****1234; 不足11位时原样返回
     */
    public static String fillteMobileNum(String mobile) {
        if (TextUtils.isEmpty(mobile) || mobile.length() != 11) {
            return mobile;
        }
        // Keeps the first three and last four characters and replaces characters 4 to 7 with four
        // asterisks.
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * 是否为11位、1开头的手机号
     */
    public static boolean checkMobileNO(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE.matcher(mobile).matches();
    }

    /**
     * 是否全部为汉字
     */
    public static boolean checkChineseChar(String str) {
        return !TextUtils.isEmpty(str) && CHINESE.matcher(str).matches();
    }

    /**
     * 本地视频的第一帧, 取不到时为 null
     */
    public static Bitmap getVideoThumbnail(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // A bad path makes setDataSource throw IllegalArgumentException, a RuntimeException
            // that is caught below. A file with no frame gives null here without throwing.
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                // Runs in finally so the native retriever is freed on every path. On newer API
                // levels release declares IOException, so the call is wrapped in its own try.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 本地视频的第一帧存入应用缓存(每个视频路径一个文件)后的地址, 取不到时为 null
     */
    public static Uri getVideoThumbnailUri(Context context, String path) {
        Bitmap bitmap = getVideoThumbnail(path);
        if (bitmap == null) {
            return null;
        }
        // The same path always gives the same file name, so each call overwrites that video's
        // earlier thumbnail.
        File thumb = new File(context.getCacheDir(), Md5.getMD5(path) + ".png");
        try (FileOutputStream out = new FileOutputStream(thumb)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            // The return happens inside the try, so the stream is closed after compress and before
            // the caller receives the URI.
            return Uri.fromFile(thumb);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 通知系统相册扫描已保存的视频
     */
    public static void videoSaveToAlbum(Context context, File file) {
        // The MIME type is always video/mp4, whatever the file holds. With a null callback, the
        // end of the scan is not reported.
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{file.getAbsolutePath()}, new String[]{"video/mp4"}, null);
    }

    public static float dpToPx(Context context, float dp) {
        // No rounding, unlike ScreenTools.dip2px; the result stays a float.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 状态栏高度(px)
     */
    public static int getStatusBarHeight(Context context) {
        return cn.priraren.framework.util.WindowUtils.getStatusBarHeight(context);
    }

    /**
     * 该服务(类全名)是否在运行
     */
    public static boolean isServiceWork(Context context, String serviceName) {
        return SystemUtils.isServiceRunning(context, serviceName);
    }
}
