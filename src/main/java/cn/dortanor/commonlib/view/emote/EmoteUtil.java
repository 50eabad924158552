/*
 * Shared helpers that map emote numbers to codes and drawable resources, count how many emotes
 * exist and put ImageSpans over codes in text. EmoteView uses count and code to build its grid,
 * while the text views call parse or addSpans to show the images.
 */
package cn.dortanor.commonlib.view.emote;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情: 文字中的 [zemN] 显示为图片 drawable/zemN; 表情按 N = 1, 2, 3 ... 依次取, 直到没有对应图片为止
 */
class EmoteUtil {

    private static final Pattern EMOTE = Pattern.compile("\\[zem(\\d+)\\]");
    /**
     * Cached count; it is -1 until the first call to count(Context), then reused for every later
     * call and context.
     */
    private static int count = -1;

    static String code(int index) {
        return "[zem" + index + "]";
    }

    static int drawableId(Context context, int index) {
        return context.getResources().getIdentifier("zem" + index, "drawable", context.getPackageName());
    }

    /**
     * 可用的表情个数
     */
    static int count(Context context) {
        if (count < 0) {
            int n = 0;
            // Probes zem1, zem2 and so on, stopping at the first missing one, so with zem1 to
            // zem30 present the count is 30 and a gap hides any later numbers.
            while (drawableId(context, n + 1) != 0) {
                n++;
            }
            count = n;
        }
        return count;
    }

    /**
     * 返回带表情图片的文字, 原有样式保留
     */
    static CharSequence parse(Context context, CharSequence text, int size) {
        if (text == null || text.length() == 0) {
            return text;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        addSpans(context, builder, size);
        return builder;
    }

    /**
     * 为还没有图片的 [zemN] 加上表情图片
     */
    static void addSpans(Context context, Spannable text, int size) {
        Matcher matcher = EMOTE.matcher(text);
        while (matcher.find()) {
            // A code already covered by an ImageSpan is left alone, so repeated calls only add
            // images for new codes.
            if (text.getSpans(matcher.start(), matcher.end(), ImageSpan.class).length > 0) {
                continue;
            }
            int id;
            try {
                // A number too large for int throws, and that code stays as text.
                id = drawableId(context, Integer.parseInt(matcher.group(1)));
            } catch (NumberFormatException e) {
                continue;
            }
            if (id == 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(context, id);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, size, size);
            text.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
