package cn.dortanor.ybt.util;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES加解密类: 通讯录里存到本地库的手机号加密, 读出时解密; 密文为十六进制字符串
 */
public class DesUtils {

    // 编码UTF-8
    private static final Charset UTF8 = Charset.forName("UTF-8");
    // 默认密钥
    private static final String DEFAULT_KEY = "cn.dortanor.ybt";

    private Cipher encryptCipher = null;
    private Cipher decryptCipher = null;

    public DesUtils() throws Exception {
        this(DEFAULT_KEY);
    }

    public DesUtils(String key) throws Exception {
        SecretKey secretKey = SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(UTF8)));
        encryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
        decryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        decryptCipher.init(Cipher.DECRYPT_MODE, secretKey);
    }

    /**
     * 加密
     *
     * @param strIn 明文
     * @return 密文(十六进制)
     */
    public String encrypt(String strIn) throws Exception {
        if (strIn == null) {
            return null;
        }
        byte[] bytes = encryptCipher.doFinal(strIn.getBytes(UTF8));
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * 解密
     *
     * @param strIn 密文(十六进制)
     * @return 明文
     */
    public String decrypt(String strIn) throws Exception {
        if (strIn == null) {
            return null;
        }
        byte[] bytes = new byte[strIn.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(strIn.substring(i * 2, i * 2 + 2), 16);
        }
        return new String(decryptCipher.doFinal(bytes), UTF8);
    }
}
