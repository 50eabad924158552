/*
 * Hashes text with SHA-1 after cutting each char down to one byte, then writes the 20-byte digest
 * as 40 hex digits.
 */
package cn.evrovik.framework.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 与网页端sha1脚本一致的SHA1：每个字符取低8位，结果为40位小写十六进制
 */
public class SHA1JSCompatible {

    public static String encrypt(String text) {
        byte[] data = new byte[text.length()];
        for (int i = 0; i < text.length(); i++) {
            // Characters above 255 lose their high bits, so U+0141 hashes like U+0041. Text
            // outside Latin-1 therefore hashes differently from its UTF-8 bytes.
            data[i] = (byte) (text.charAt(i) & 0xff);
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking makes each byte print as two digits: the byte -1 prints as ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
