/*
 * Encrypts strings with AES in ECB mode and returns Base64 text. The constructor turns a key
 * string into a 16-byte key and prepares the encrypt and decrypt ciphers once. aesEncryp then
 * reuses the encrypt cipher on each call.
 */
package cn.dortanor.ybt.activity.me.utils;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * Description: AES加密
 **/


public class EncryptAndDecryptCipher {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Base64 B64 = new Base64();
    private static final SecureRandom RANDOM = new SecureRandom();

    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;


    public EncryptAndDecryptCipher(String aesTerm) {
        try {
            SecretKeySpec key = aesKey(aesTerm);
            this.encryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Any failure while building the key or initialising a cipher is rethrown as a
            // RuntimeException, so the constructor never returns an object without ciphers.
            this.encryptCipher.init(Cipher.ENCRYPT_MODE, key, RANDOM);
            this.decryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            this.decryptCipher.init(Cipher.DECRYPT_MODE, key, RANDOM);
        }
        catch (Exception e) {
            this.encryptCipher = null;
            this.decryptCipher = null;
            throw new RuntimeException("AES Cipher init failed.");
        }
    }

    // Key bytes are zero-padded or truncated to 16 bytes (AES-128)
    private SecretKeySpec aesKey(String key) {
        // For example, a 5-byte key becomes those 5 bytes plus 11 zero bytes, and a 20-byte key
        // keeps only its first 16. getBytes here uses the platform default charset.
        byte[] bytes = key.getBytes();
        if (bytes.length != 16) {
            bytes = Arrays.copyOf(bytes, 16);
        }
        return new SecretKeySpec(bytes, "AES");
    }

    public String aesEncryp(String plainText) {
        try {
            // PKCS5 padding rounds the output up to a multiple of 16 bytes. Ten UTF-8 bytes give
            // 16 bytes and 24 Base64 characters, while exactly 16 bytes give 32 bytes and 44
            // characters.
            byte[] bytes = this.encryptCipher.doFinal(plainText.getBytes(UTF8));
            return new String(Base64.encodeBase64(bytes));
        }
        catch (Exception e) {
            System.out.println("AES加密失败, 错误：" + e.getMessage());
            return null;
        }
    }

}
