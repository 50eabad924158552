/*
 * Wraps a DES cipher pair built once from the key and turns ciphertext into lowercase hex text and
 * back, so encrypt output can be stored as a string and passed to decrypt.
 */
package cn.dortanor.ybt.util;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES 加解密(本地存储的手机号等): 密文为十六进制文本
 */
public class DesUtils {
	/** 默认密钥, 只用于本机存储 */
	private static final String DEFAULT_KEY = "cn.dortanor.ybt";

	private Cipher encryptCipher;
	private Cipher decryptCipher;

	public DesUtils() throws Exception {
		this(DEFAULT_KEY);
	}

	public DesUtils(String key) throws Exception {
		// DES 的密钥为 8 字节: 取密钥文本的前 8 字节, 不足补 0
		SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8), "DES");
		encryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		encryptCipher.init(Cipher.ENCRYPT_MODE, spec);
		decryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		decryptCipher.init(Cipher.DECRYPT_MODE, spec);
	}

	public String encrypt(String text) throws Exception {
		byte[] bytes = encryptCipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
		StringBuilder hex = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// Masking with 0xff keeps negative bytes positive, so byte -1 becomes "ff"; an
			// 11-character phone number pads to 16 bytes, which gives 32 hex characters.
			hex.append(String.format("%02x", b & 0xff));
		}
		return hex.toString();
	}

	public String decrypt(String hex) throws Exception {
		// Reads two hex characters per byte; non-hex input throws NumberFormatException, and bad
		// padding makes doFinal throw.
		byte[] bytes = new byte[hex.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return new String(decryptCipher.doFinal(bytes), StandardCharsets.UTF_8);
	}
}
