package cn.dortanor.module.reviews.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cn.dortanor.module.reviews.R;
import cn.dortanor.module.reviews.webview.jsbridge.XxtBridgeWebView;

/** The recitation page and the app call each other through the bridge, with answers. */
@RunWith(RobolectricTestRunner.class)
public class WebViewPageActivityTest {

    @Test
    public void thePageGetsTheBridgeAndCallsPassBothWays() {
        WebViewPageActivity screen = Robolectric.buildActivity(WebViewPageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WebViewPageActivity.class).putExtra("url", "http://127.0.0.1/recite")).setup().get();
        XxtBridgeWebView bridge = screen.findViewById(R.id.webView);
        WebView page = (WebView) bridge.getChildAt(0);
        WebViewClient engine = shadowOf(page).getWebViewClient();

        // The injected script begins with a guard that returns when window.XxtBridge already
        // exists, so a second page-finished event injects nothing new.
        engine.onPageFinished(page, "http://127.0.0.1/recite");
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith("javascript:(function(){if(window.XxtBridge)return;"));

        AtomicReference<String> answer = new AtomicReference<>();
        bridge.send("ping", answer::set);
        // The second quoted argument of _handleMessage is the callback id that the answer must
        // echo.
        Matcher message = Pattern.compile("_handleMessage\\(\"ping\",\"(.+)\"\\)").matcher(shadowOf(page).getLastLoadedUrl());
        assertTrue(message.find());
        // the page's handler answers as the bridge script does
        engine.shouldOverrideUrlLoading(page, request("xxtbridge://_response?data=pong&callbackId=" + message.group(1)));
        assertEquals("pong", answer.get());

        engine.shouldOverrideUrlLoading(page, request("xxtbridge://h5ToBack?data="));
        assertTrue(screen.isFinishing());
    }

    /** A navigation that the page starts. */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            // Unlike the reading test's request, this one reports no user gesture; the bridge URLs
            // are still handled.
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
    }
}
