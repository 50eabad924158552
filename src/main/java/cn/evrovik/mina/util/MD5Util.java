/*
 * Hashes a file's contents with MD5 and renders the digest as lowercase hex.
 */
package cn.evrovik.mina.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {

	/**
	 * 文件的MD5，32位小写
	 */
	public static String getFileMD5(File file) throws IOException {
		MessageDigest digest;
		try {
			digest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// A missing algorithm is rethrown as IOException, so callers handle a single checked
			// exception type.
			throw new IOException(e);
		}
		InputStream in = new FileInputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int len;
			while ((len = in.read(buffer)) != -1) {
				digest.update(buffer, 0, len);
			}
		} finally {
			in.close();
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : digest.digest()) {
			// The 0xff mask turns a negative byte into 0-255 and %02x zero-pads, so -1 gives "ff"
			// and 10 gives "0a", always two characters per byte.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
