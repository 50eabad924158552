/*
 * Wraps AES in ECB mode with PKCS5 padding. The constructor turns a key string into a 16-byte key
 * and sets up an encrypting cipher and a decrypting cipher once. aesEncryp then uses the shared
 * encrypting cipher to turn UTF-8 text into Base64 ciphertext.
 */
package cn.dortanor.ybt.ui.attendance.utils;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class EncryptAndDecryptCipher {
    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final Base64 B64 = new Base64();
    private static final SecureRandom RANDOM = new SecureRandom();

    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    /**
     * If key setup or cipher lookup fails, both ciphers are cleared and the constructor throws an
     * unchecked exception, so a constructed instance has both ciphers ready.
     */
    public EncryptAndDecryptCipher(String aesKey) {
        try {
            SecretKeySpec key = aesKey(aesKey);
            encryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, key, RANDOM);
            decryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            decryptCipher.init(Cipher.DECRYPT_MODE, key, RANDOM);
        } catch (Exception e) {
            encryptCipher = null;
            decryptCipher = null;
            throw new RuntimeException("AES Cipher init failed.");
        }
    }

    public String aesEncryp(String plainText){
        try {
            // doFinal returns the cipher to its initialised state after each call, so one instance
            // can encrypt many inputs in turn. Any exception, including a null plainText, is
            // printed and the method returns null.
            byte[] buffer = encryptCipher.doFinal(plainText.getBytes(UTF8));
            return new String(Base64.encodeBase64(buffer));
        } catch (Exception e) {
            System.out.println("AES加密失败, 错误：" + e.getMessage());
        }
        return null;
    }

    private SecretKeySpec aesKey(String aesKey) {
        // getBytes here uses the platform default charset, while the plaintext is encoded as
        // UTF-8.
        byte[] bytes = aesKey.getBytes();
        // keys that are not 16 bytes long are truncated or zero-padded to 16 bytes
        if (bytes.length != 16) {
            bytes = Arrays.copyOf(bytes, 16);
        }
        return new SecretKeySpec(bytes, "AES");
    }
}
