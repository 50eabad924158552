/*
 * Encrypts UTF-8 text with AES in ECB mode with PKCS5 padding and returns it as Base64. The key
 * comes from a string seed fitted to exactly 16 bytes. Both ciphers are initialized once in the
 * constructor and reused for every call.
 */
package cn.dortanor.commonlib.util;

import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES加解密类
 */

public class EncryptAndDecryptCipher {

    // 编码UTF-8
    private static final Charset UTF8 = Charset.forName("UTF-8");
    // BASE64加解密
    private static final org.apache.commons.codec.binary.Base64 B64 = new org.apache.commons.codec.binary.Base64();
    /**
     * Passed to init; ECB takes no IV, so equal plaintext blocks under one key give equal
     * ciphertext.
     */
    private static final SecureRandom RANDOM = new SecureRandom();
    // AES加密的Cipher
    private Cipher encryptCipher = null;
    // AES解密的Cipher
    private Cipher decryptCipher = null;

    /**
     * 初始化
     */
    public EncryptAndDecryptCipher(String keySeed) {
        try {
            // Generate AES key
            SecretKeySpec aesKey = aesKey(keySeed);
            encryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            encryptCipher.init(Cipher.ENCRYPT_MODE, aesKey, RANDOM);

            decryptCipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            decryptCipher.init(Cipher.DECRYPT_MODE, aesKey, RANDOM);
        } catch (Exception e) {
            encryptCipher = null;
            decryptCipher = null;
            throw new RuntimeException("AES Cipher init failed.");
        }
    }

    /**
     * AES加密
     *
     * @param content 明文
     * @return 密文
     */
    public String aesEncryp(String content) {
        try {
            // Example: a 5-byte plaintext pads to one 16-byte block, which Base64 renders as 24
            // characters; any failure returns null.
            byte[] byteContent = encryptCipher.doFinal(content.getBytes(UTF8));
            return new String(B64.encodeBase64(byteContent));

        } catch (Exception e) {
            System.out.println("AES加密失败, 错误：" + e.getMessage());
            return null;
        }
    }

    /**
     * Generate AES key with seed
     */
    private SecretKeySpec aesKey(String seedStr) {
        // Get the key

        byte[] keyBytes = seedStr.getBytes();

        // Seed bytes use the default charset; shorter keys are zero-padded and longer ones
        // truncated, so a 20-byte seed loses its last 4 bytes.
        if(keyBytes.length!=16){
            keyBytes = Arrays.copyOf(keyBytes,16);
        }

        return new SecretKeySpec(keyBytes, "AES");
    }

}
