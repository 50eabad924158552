/*
 * Turns Chinese text into lowercase pinyin without tones or spaces. Below Android 10 it uses
 * pinyin4j. From Android 10 it uses the ICU Transliterator. Null input is returned as null.
 */
package cn.dortanor.commonlib.util.pinyin;

import android.icu.text.Transliterator;
import android.os.Build;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Locale;

/**
 * 汉字转拼音(小写, 无声调, 无分隔); Android 10 以下系统没有转换表, 由 pinyin4j 转换
 */
public class PingYinUtil {

    public static String getPingYin(String chinese) {
        if (chinese == null) {
            return chinese;
        }
        // Below API 29 (Q) the pinyin4j library does the conversion.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            try {
                // The empty string means the syllables are joined with no separator.
                return PinyinHelper.toHanYuPinyinString(chinese, format, "", true);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // If the format is rejected, the input is returned unchanged.
                return chinese;
            }
        }
        // "Han-Latin" turns Chinese characters into pinyin with tone marks and spaces between
        // syllables, and "Latin-ASCII" removes the marks. For example, "中国" becomes "zhōng guó"
        // and then "zhong guo".
        String latin = Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(chinese);
        // Removing spaces and lowercasing gives "zhongguo". Locale.ROOT keeps the casing the same
        // whatever the device language is.
        return latin.replace(" ", "").toLowerCase(Locale.ROOT);
    }
}
