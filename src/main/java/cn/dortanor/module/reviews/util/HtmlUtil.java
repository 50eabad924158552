/*
 * Turns text containing HTML into a Spanned while keeping its line breaks.
 */
package cn.dortanor.module.reviews.util;

import android.text.Html;
import android.text.Spanned;

public class HtmlUtil {

    /**
     * 按html显示文本，并保留其中的换行
     */
    public static Spanned htmlFromWithLineFeed(String text) {
        // Replacing "\r\n" first keeps a stray "\r" from being left behind; for example "a\r\nb"
        // becomes "a<br>b". Without this, plain newlines would collapse into spaces in the HTML.
        String html = text.replace("\r\n", "<br>").replace("\n", "<br>");
        // This two-argument fromHtml exists from Android API 24 on.
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
    }
}
