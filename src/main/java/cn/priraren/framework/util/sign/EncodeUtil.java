/*
 * Percent-encodes a path while leaving reserved URI characters intact; e.g. a space becomes %20.
 */
package cn.priraren.framework.util.sign;

import android.net.Uri;

/**
 * 文件地址编码：中文、空格等字符转为 %XX，保留地址结构字符
 */
public class EncodeUtil {

    private static final String ALLOWED = ":/?&=#%@+,;!~*'()[]$";

    public static String filePathEncode(String path) {
        if (path == null) {
            return null;
        }
        // Because % is allowed, existing %XX escapes are not encoded again.
        return Uri.encode(path, ALLOWED);
    }
}
