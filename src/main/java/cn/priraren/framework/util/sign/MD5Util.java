/*
 * Signs a request parameter string by appending a key suffix and hashing with MD5 into lowercase
 * hex.
 */
package cn.priraren.framework.util.sign;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 请求签名：参数串拼接签名密钥后取 MD5（小写十六进制）
 */
public class MD5Util {

    /**
     * 签名密钥，服务端用同一密钥校验
     */
    private static final String SIGN_KEY = "framework-sign-key";

    public static String encodeRequestMsg(String msg) {
        // A null msg is concatenated as the text "null".
        return md5(msg + "&key=" + SIGN_KEY);
    }

    private static String md5(String text) {
        try {
            // Hashes the UTF-8 bytes; the 16-byte digest becomes 32 hex characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking makes each byte non-negative and %02x keeps leading zeros: byte -1 gives
                // "ff", 10 gives "0a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
