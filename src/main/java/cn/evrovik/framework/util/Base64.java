/*
 * Encodes a string's UTF-8 bytes as single-line Base64 text. A null key throws
 * NullPointerException.
 */
package cn.evrovik.framework.util;

import java.nio.charset.Charset;

public class Base64 {

    /**
     * BASE64加密，不换行
     */
    public static String encode(String key) {
        byte[] result = android.util.Base64.encode(key.getBytes(Charset.forName("UTF-8")), android.util.Base64.NO_WRAP);
        return new String(result, Charset.forName("UTF-8"));
    }
}
