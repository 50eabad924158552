/*
 * Span that opens its url in the in-app web page through the ARouter path /main/normalWeb and is
 * drawn without an underline.
 */
package cn.dortanor.module.square.util;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 正文里的链接：点击后在应用内网页打开，不加下划线
 */
public class TextURLSpan extends ClickableSpan {

    private Context context;
    private String url;

    public TextURLSpan(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        // The url travels as the "url" extra, and the page is started from the stored context.
        ARouter.getInstance().build("/main/normalWeb")
                .withString("url", url)
                .navigation(context);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super applies the link color and underline first; turning the underline off afterwards
        // keeps only the color.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
