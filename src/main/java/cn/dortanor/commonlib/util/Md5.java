/*
 * MD5 helpers that produce lowercase hex. They hash a string, a whole file through a memory-mapped
 * read, or an InputStream read to its end, and check a file against an expected digest. Of the two
 * hex encoders, byteArrayToHex gives two characters per byte, while bytesToHexString returns null
 * for null or empty input.
 */
package cn.dortanor.commonlib.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5 {
	 
	 public static String getMD5(String plainText) {
		 try {
			 MessageDigest md = MessageDigest.getInstance("MD5");
		     // getBytes() uses the platform default charset, so non-ASCII text may hash
		     // differently than in ImageMD5.Md5, which uses UTF-8. Any exception, including null
		     // input, yields an empty string.
		     md.update(plainText.getBytes());
		     byte b[] = md.digest();
		     return byteArrayToHex(b);
		 } catch (Exception e) {
			 return "";
		 }
		 
	 }
	 
	 public static String byteArrayToHex(byte[] byteArray) {
		 
		 // 首先初始化一个字符数组，用来存放每个16进制字符
		 char[] hexDigits = {'0','1','2','3','4','5','6','7','8','9','a','b','c','d','e','f'};
		 // new一个字符数组，这个就是用来组成结果字符串的（解释一下：一个byte是八位二进制，也就是2位十六进制字符（2的8次方等于16的2次方））
		 char[] resultCharArray =new char[byteArray.length * 2];
		 // 遍历字节数组，通过位运算，转换成字符放到字符数组中去
		 int index = 0;
		 for (byte b : byteArray) {
			 // >>> binds tighter than &, so the sign-extended byte is shifted and then masked. For
			 // example, 0xAB gives 0xA, then the low nibble gives 0xB.
			 resultCharArray[index++] = hexDigits[b>>> 4 & 0xf];
			 resultCharArray[index++] = hexDigits[b& 0xf];
		 }
		 // 字符数组组合成字符串返回
		 return new String(resultCharArray);
	 }

	/**
	 * 获取一个文件的md5值
	 * @return md5 value
	 */
	public static String getMd5ByFile(File file) {
		String value = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			// Maps the whole file read-only for the digest. Any failure leaves value null.
			MappedByteBuffer byteBuffer = in.getChannel().map(FileChannel.MapMode.READ_ONLY, 0,
					file.length());
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(byteBuffer);
			byte[] md5Bytes = md5.digest();
			value = byteArrayToHex(md5Bytes);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(null != in) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return value;
	}

	/**
	 * 检验文件的MD5值如果相同返回true，否则为false
	 * @param file		文件
	 * @param md5Value	md5标准值
	 */
	public static boolean checkFileMD5(File file,String md5Value){
		boolean returnval = false;
		// An empty expected value always fails, and a null from getMd5ByFile never equals a
		// non-empty string.
		if(!TextUtils.isEmpty(md5Value)){
			String filemd5Value=getMd5ByFile(file);
			//判断是否下载一致
			if(md5Value.equals(filemd5Value)){
				returnval = true;
			}
		}
		return returnval;
	}

	public  static String getMD5Util(InputStream inputStream) throws IOException, NoSuchAlgorithmException{
		MessageDigest digest = MessageDigest.getInstance("MD5");
		System.out.println(inputStream);
		DigestInputStream  digestInputStream=new DigestInputStream(inputStream, digest);
		int buffer_size = 4096;
		byte[] buffer = new byte[buffer_size];
		while (digestInputStream.read(buffer) > 0);
		String md5_val= bytesToHexString(digestInputStream.getMessageDigest().digest());
		digestInputStream.close();
		inputStream.close();
		return md5_val;
	}
	public  static  String bytesToHexString(byte[] src){
		StringBuilder stringBuilder = new StringBuilder("");
		if (src == null || src.length <= 0) {
			return null;
		}
		for (int i = 0; i < src.length; i++) {
			int v = src[i] & 0xFF;
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				// Pads single-digit values: 0x0A gives "a" and becomes "0a".
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}
		return stringBuilder.toString();
	}
}
