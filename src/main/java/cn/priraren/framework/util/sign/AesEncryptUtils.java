/*
 * Encrypts a string with AES under a fixed key and returns Base64 text; null input passes through
 * as null.
 */
package cn.priraren.framework.util.sign;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 敏感参数加密：AES/ECB/PKCS5Padding，结果为 Base64
 */
public class AesEncryptUtils {

    /**
     * 16 字节密钥，服务端用同一密钥解密
     */
    private static final String AES_KEY = "framework-aeskey";

    public static String encryptMsg(String content) {
        // 无内容（如没有附加信息）时不加密，参数不发送
        if (content == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key string's UTF-8 bytes form the raw AES key, so its byte length fixes the key
            // size.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            // PKCS5 padding always adds 1–16 bytes: 5 bytes of text become 16 bytes of ciphertext,
            // which is 24 Base64 characters.
            byte[] bytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP keeps the result on one line.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any cipher failure becomes an unchecked exception.
            throw new IllegalStateException("AES encrypt failed", e);
        }
    }
}
