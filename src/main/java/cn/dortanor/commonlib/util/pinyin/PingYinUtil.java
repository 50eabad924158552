package cn.dortanor.commonlib.util.pinyin;

import android.icu.text.Transliterator;
import android.os.Build;

import java.util.Locale;

/**
 * 汉字转拼音(小写, 无声调, 无分隔); Android 10 以下系统没有转换表, 原样返回
 */
public class PingYinUtil {

    public static String getPingYin(String chinese) {
        if (chinese == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return chinese;
        }
        String latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(chinese);
        return latin.replace(" ", "").toLowerCase(Locale.ROOT);
    }
}
