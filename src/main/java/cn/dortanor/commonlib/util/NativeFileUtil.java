/*
 * Answers questions about local files: the size in bytes, that size converted to a unit, and
 * whether the path's extension is in the image, voice or office list. All three type checks share
 * hasExtension. It takes the text after the last dot, lower-cases it and compares it with one
 * fixed array.
 */
package cn.dortanor.commonlib.util;

import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * 本地文件的大小与类型判断
 */
public class NativeFileUtil {

    /**
     * Unit codes for FormatFileSize. Any other value falls to the default branch, which returns
     * the byte count unchanged.
     */
    public static final int SIZETYPE_B = 1;
    public static final int SIZETYPE_KB = 2;
    public static final int SIZETYPE_MB = 3;
    public static final int SIZETYPE_GB = 4;

    private static final String[] IMAGE = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};
    private static final String[] VOICE = {"mp3", "amr", "wav", "aac", "m4a", "ogg", "flac"};
    private static final String[] OFFICE = {"doc", "docx", "xls", "xlsx", "ppt", "pptx", "pdf", "txt", "wps"};

    /**
     * 是否为本地文件路径(非 http/https 地址)
     */
    public static boolean isLoaclFile(String path) {
        return FileUtil.isLoaclFile(path);
    }

    /**
     * 本地文件大小(字节), 不存在时为0
     */
    public static long getNativeFileSize(String path) {
        if (TextUtils.isEmpty(path)) {
            return 0;
        }
        File file = new File(path);
        // A missing file gives 0, the same as an empty one.
        return file.exists() ? file.length() : 0;
    }

    /**
     * 字节数换算为 sizeType(B, KB, MB, GB) 表示的值, 保留两位小数
     */
    public static float FormatFileSize(long size, int sizeType) {
        double value;
        switch (sizeType) {
            case SIZETYPE_KB:
                // Units are powers of 1024, not 1000.
                value = size / 1024.0;
                break;
            case SIZETYPE_MB:
                value = size / (1024.0 * 1024);
                break;
            case SIZETYPE_GB:
                value = size / (1024.0 * 1024 * 1024);
                break;
            default:
                value = size;
                break;
        }
        // Rounds to two decimals. Example: 1536000 bytes in MB is 1.46484375; times 100 that is
        // 146.48, which rounds to 146, giving 1.46.
        return (float) (Math.round(value * 100) / 100.0);
    }

    public static boolean isImageByFilePath(String path) {
        return hasExtension(path, IMAGE);
    }

    public static boolean isVoiceByFilePath(String path) {
        return hasExtension(path, VOICE);
    }

    public static boolean isOfficeByFilePath(String path) {
        return hasExtension(path, OFFICE);
    }

    private static boolean hasExtension(String path, String[] extensions) {
        if (TextUtils.isEmpty(path) || path.lastIndexOf('.') < 0) {
            return false;
        }
        // The last dot is searched over the whole path. So /a.b/file gives b/file, which matches
        // nothing, while photo.JPG gives jpg and matches.
        String ext = path.substring(path.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        for (String e : extensions) {
            if (e.equals(ext)) {
                return true;
            }
        }
        return false;
    }
}
