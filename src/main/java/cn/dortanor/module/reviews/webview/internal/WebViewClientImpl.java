/*
 * A web view client for the bridge web view that cancels any page load on an SSL certificate error
 * and lets every resource request load normally.
 */
package cn.dortanor.module.reviews.webview.internal;

import android.content.Context;

import cn.dortanor.module.reviews.webview.jsbridge.XxtBridgeWebView;
import cn.dortanor.module.reviews.webview.jsbridge.XxtBridgeWebViewClient;

import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

public class WebViewClientImpl extends XxtBridgeWebViewClient {

    /**
     * The context is kept locally in addition to being passed to the superclass constructor.
     */
    private Context context;

    public WebViewClientImpl(XxtBridgeWebView webView, Context context) {
        super(webView, context);
        this.context = context;

    }

    /**
     * Calling cancel on the handler stops the load instead of proceeding past the invalid
     * certificate.
     */
    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        //证书校验失败时取消加载
        sslErrorHandler.cancel();
        webView.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // Returning null lets the web view fetch the resource itself.
        return null;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView webView, String url) {
        // The URL-only overload also returns null, so both request paths load normally.
        return null;
    }

}
