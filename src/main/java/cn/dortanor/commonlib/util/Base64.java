/*
 * Wraps Apache Commons Codec Base64 for string and byte input, creating a new codec on each call;
 * text is converted to and from bytes with the platform default charset.
 */
package cn.dortanor.commonlib.util;

public class Base64 {

    /**
     * BASE64加密
     */
    public static String encode(String key) {
        org.apache.commons.codec.binary.Base64 base64 = new org.apache.commons.codec.binary.Base64();
        byte[] textByte = key.getBytes();
        byte[] result = base64.encode(textByte);
        return new String(result);
    }

    /**
     * BASE64加密
     */
    public static String encode(byte[] data) {
        org.apache.commons.codec.binary.Base64 base64 = new org.apache.commons.codec.binary.Base64();
        byte[] result = base64.encode(data);
        return new String(result);
    }


    /**
     * BASE64解密
     */
    public static String decode(String key) {
        org.apache.commons.codec.binary.Base64 base64 = new org.apache.commons.codec.binary.Base64();
        // Decoded bytes are read back as text in the default charset, so binary payloads can come
        // back altered.
        byte[] textByte = key.getBytes();
        byte[] result = base64.decode(textByte);
        return new String(result);
    }


}
