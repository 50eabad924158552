package cn.dortanor.commonlib.util;

import android.widget.TextView;

/**
 * 字符串判断与文字样式
 */
public class StringUtils {

    /**
     * null, 空串或只含空白时为 true
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 字符串的 MD5(32 位小写十六进制), 用作缓存文件名
     */
    public static String md5(String str) {
        return Md5.getMD5(str);
    }

    /**
     * 为 TextView 当前文字的 [start, end) 设置字号(px)与颜色, 已有的样式保留
     */
    public static void setTextViewSpan(TextView textView, int textSize, int start, int end, int color) {
        TextViewUtils.setTextViewSpan(textView, textSize, start, end, color);
    }

    /**
     * 是否整数(可带负号)
     */
    public static boolean isInteger(String str) {
        return str != null && str.matches("-?\\d+");
    }
}
