/*
 * Turns a byte count into text with a unit by dividing by powers of 1024. Every unit above bytes
 * keeps exactly two decimals.
 */
package cn.priraren.filepicker.util;

import java.text.DecimalFormat;

/**
 * 文件大小显示
 */
public class FileUtil {

    /**
     * 字节数转为 B、KB、MB、GB
     */
    public static String FormetFileSize(long size) {
        // The pattern "#.00" always prints two decimals, so 1536 bytes gives 1.50KB and 5242880
        // gives 5.00MB.
        DecimalFormat df = new DecimalFormat("#.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        } else {
            return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
        }
    }
}
