/*
 * Lets the bridge view consume xxtbridge URLs and injects the bridge script again after every page
 * load.
 */
package cn.dortanor.module.reviews.webview.jsbridge;

import android.content.Context;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 把页面发来的桥消息交给 XxtBridgeWebView，其它地址照常加载；页面加载完时注入桥的脚本
 */
public class XxtBridgeWebViewClient extends WebViewClient {

    private final XxtBridgeWebView webView;

    public XxtBridgeWebViewClient(XxtBridgeWebView webView, Context context) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // The default handling runs only when handleMessage returns false.
        return webView.handleMessage(url) || super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // A new document loses the previous window.XxtBridge, so the script is injected after each
        // page; its own guard stops a second setup within one page.
        webView.loadUrl("javascript:" + XxtBridgeWebView.BRIDGE_JS);
    }
}
