/*
 * Hashes a string's UTF-8 bytes with MD5 and returns 32 lowercase hex characters. Null or empty
 * input, or any exception, returns the input unchanged.
 */
package cn.dortanor.commonlib.util;

import java.security.MessageDigest;

public class ImageMD5 {
    public static String Md5(String text) {
        String result;
        if (text == null || text.equals("")) {
            result = text;
        } else {
            char hexDigits[] = new char[16];
            hexDigits[0] = '0';
            hexDigits[1] = '1';
            hexDigits[2] = '2';
            hexDigits[3] = '3';
            hexDigits[4] = '4';
            hexDigits[5] = '5';
            hexDigits[6] = '6';
            hexDigits[7] = '7';
            hexDigits[8] = '8';
            hexDigits[9] = '9';
            hexDigits[10] = 'a';
            hexDigits[11] = 'b';
            hexDigits[12] = 'c';
            hexDigits[13] = 'd';
            hexDigits[14] = 'e';
            hexDigits[15] = 'f';
            try {
                MessageDigest messagedigest = MessageDigest.getInstance("MD5");
                messagedigest.update(text.getBytes("UTF8"));
                byte digest[] = messagedigest.digest();
                StringBuffer stringbuffer = new StringBuffer();
                int i = 0;
                while (i < digest.length) {
                    // The byte is sign-extended to int, but the 0xf0 mask keeps only the high
                    // nibble. For example, 0xAB gives 160, and 160/16 is 10, so 'a'. The low
                    // nibble, 11, gives 'b'.
                    stringbuffer.append(hexDigits[(0xf0 & digest[i]) / 16]);
                    stringbuffer.append(hexDigits[(digest[i] & 0xf) % 16]);
                    i++;
                }
                result = stringbuffer.toString();
            } catch (Exception exception) {
                // Catches the checked encoding and algorithm exceptions and falls back to the
                // plain text.
                result = text;
            }
        }
        return result;
    }
}
