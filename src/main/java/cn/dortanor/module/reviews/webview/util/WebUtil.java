/*
 * Appends the device model, OS release and app version code to a WebView's user agent, at most
 * once per agent string.
 */
package cn.dortanor.module.reviews.webview.util;

import android.content.Context;
import android.os.Build;

import cn.priraren.framework.util.AppUtils;

import com.tencent.smtt.sdk.WebView;

public class WebUtil {
    public static void addAgentToWebView(WebView webView, Context context) {
        String userAgent = webView.getSettings().getUserAgentString();
        // The "hostId:" marker guards against appending twice; a null agent is left unchanged.
        if (userAgent != null && !userAgent.contains("hostId:")) {
            webView.getSettings().setUserAgentString(userAgent + " ;" + getPhoneMode());
        }
    }

    private static String getPhoneMode() {
        // Model "ABC", release "13" and code 42 give "ABC,13,42", appended after " ;".
        return Build.MODEL + "," + Build.VERSION.RELEASE + "," + AppUtils.getAppVersioCode();
    }
}
