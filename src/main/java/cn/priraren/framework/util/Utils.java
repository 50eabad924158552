/*
 * Formats amounts with two decimals and asks the media scanner to index a saved video.
 */
package cn.priraren.framework.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 金额格式与相册
 */
public class Utils {

    /**
     * 金额保留两位小数
     */
    public static String formateMoney(double money) {
        // Always two decimals and no grouping: 1234.5 gives "1234.50"; the separator follows the
        // default locale.
        return new DecimalFormat("0.00").format(money);
    }

    /**
     * 把已保存的视频登记到系统相册
     */
    public static void videoSaveToAlbum(Context context, File file) {
        // Fire-and-forget: no completion callback is given.
        MediaScannerConnection.scanFile(context.getApplicationContext(),
                new String[]{file.getAbsolutePath()}, new String[]{"video/mp4"}, null);
    }
}
