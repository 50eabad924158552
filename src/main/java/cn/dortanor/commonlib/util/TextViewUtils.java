/*
 * Styles a TextView in two ways. It turns strikethrough on or off through the paint flags. It also
 * sets size and color for a range of characters by wrapping the current text in a SpannableString
 * and setting it back.
 */
package cn.dortanor.commonlib.util;

import android.graphics.Paint;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * TextView 样式: 删除线与局部字号颜色
 */
public class TextViewUtils {

    /**
     * 显示或去掉删除线
     */
    public static void textViewCenterLine(TextView textView, boolean centerLine) {
        if (centerLine) {
            // ORs strikethrough and anti-aliasing onto the existing flags. Turning strikethrough
            // off clears only that flag, so anti-aliasing stays on.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }

    /**
     * 为当前文字的 [start, end) 设置字号(px)与颜色, 已有的样式保留
     */
    public static void setTextViewSpan(TextView textView, int textSize, int start, int end, int color) {
        SpannableString span = new SpannableString(textView.getText());
        // start and end must lie within the text, with start no greater than end, or setSpan
        // throws. EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the span.
        span.setSpan(new AbsoluteSizeSpan(textSize), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(span);
    }
}
