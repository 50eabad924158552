/*
 * WebView that always wraps the chrome client in ChromeClient so file pickers on pages work, and
 * wraps the view client in ServerClient when the server property is set. The file-chooser path
 * runs from onShowFileChooser, which stores fileCallback and starts the picker, to
 * onActivityResult, which the Activity must call so that the choice reaches the page and the
 * callback is cleared. For page loads, ServerClient's shouldInterceptRequest asks the set client
 * first and otherwise fetches GET requests through serverResponse.
 */
package cn.dortanor.commonlib.view.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import cn.priraren.framework.http.OkhttpUtil;
import cn.priraren.framework.http.ServerInterceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 支持网页选择文件的 WebView: 网页请求选择文件时由所在 Activity 打开文件选择, 选择结果经
 * onActivityResult 交回网页. 设置的 WebChromeClient 照常收到进度、标题和全屏视频回调.
 * 设置了本机服务器 (系统属性 ybt.server, 见 ServerInterceptor) 时, 网页及其资源经该服务器加载, Host 头保留原域名;
 * 设置的 WebViewClient 也包在其中, 照常收到回调, 它自己拦截的请求不经该服务器.
 */
public class AdvancedWebView extends WebView {

    /**
     * Request code for the picker; the hosting Activity must pass results with this code on to
     * onActivityResult here.
     */
    public static final int REQUEST_CODE_FILE_PICKER = 51426;

    /**
     * Callback of the one pending file request, or null when none is waiting.
     */
    private ValueCallback<Uri[]> fileCallback;

    public AdvancedWebView(Context context) {
        super(context);
        // Calls super directly with a wrapper that holds no client, so file selection works even
        // if no chrome client is ever set.
        super.setWebChromeClient(new ChromeClient(null));
        serverClient();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setWebChromeClient(new ChromeClient(null));
        serverClient();
    }

    private void serverClient() {
        if (!TextUtils.isEmpty(System.getProperty(ServerInterceptor.SERVER_PROPERTY))) {
            // Goes through the override below, so a default client is wrapped and page loads use
            // the server before any caller sets a client.
            setWebViewClient(new WebViewClient());
        }
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // The property is read on each call, so a client set later is wrapped only if the property
        // is set at that moment.
        super.setWebViewClient(TextUtils.isEmpty(System.getProperty(ServerInterceptor.SERVER_PROPERTY))
                ? client : new ServerClient(client));
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Passing null leaves only file selection handled.
        super.setWebChromeClient(new ChromeClient(client));
    }

    /**
     * 所在 Activity 的 onActivityResult 中调用, 把选择的文件交给网页
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE_FILE_PICKER || fileCallback == null) {
            return;
        }
        // parseResult gives null when the picker was cancelled, which tells the page that no file
        // was chosen.
        fileCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, intent));
        // Cleared so that a later result with the same code is ignored.
        fileCallback = null;
    }

    /**
     * 网页的 GET 请求 (设置的 WebViewClient 不拦截时) 经本机服务器加载 (serverResponse); 其它回调交给设置的 WebViewClient
     */
    private static class ServerClient extends WebViewClient {

        private final WebViewClient client;

        ServerClient(WebViewClient client) {
            // A null client is replaced by a default WebViewClient, so every delegated call has a
            // target.
            this.client = client != null ? client : new WebViewClient();
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return client.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return client.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            client.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            client.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            client.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            client.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            client.onReceivedSslError(view, handler, error);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // The set client's own response wins; the server is tried only when it returns null.
            WebResourceResponse own = client.shouldInterceptRequest(view, request);
            return own != null ? own : serverResponse(request);
        }
    }

    /**
     * 设置了本机服务器时, 网页的 GET 请求经文件请求的 OkHttpClient (带 ServerInterceptor) 发出, 应答交给网页;
     * 未设置时返回 null, 网页照常加载
     */
    public static WebResourceResponse serverResponse(WebResourceRequest request) {
        // Returns null for an unset property, for non-GET methods and for schemes not starting
        // with http.
        if (TextUtils.isEmpty(System.getProperty(ServerInterceptor.SERVER_PROPERTY))
                || !"GET".equalsIgnoreCase(request.getMethod()) || !request.getUrl().getScheme().startsWith("http")) {
            return null;
        }
        Request.Builder builder = new Request.Builder().url(request.getUrl().toString());
        // The page's request headers are copied onto the OkHttp request.
        for (Map.Entry<String, String> header : request.getRequestHeaders().entrySet()) {
            builder.header(header.getKey(), header.getValue());
        }
        try {
            // Blocking call; WebView calls shouldInterceptRequest off the UI thread.
            Response response = OkhttpUtil.getFileOkhttpClient().newCall(builder.build()).execute();
            MediaType type = response.body().contentType();
            Charset charset = type == null ? null : type.charset();
            // A missing content type falls back to text/html and a missing charset to UTF-8; the
            // reason phrase defaults to OK because WebResourceResponse rejects an empty one, and
            // no response headers are passed on.
            return new WebResourceResponse(type == null ? "text/html" : type.type() + "/" + type.subtype(),
                    charset == null ? "UTF-8" : charset.name(), response.code(),
                    TextUtils.isEmpty(response.message()) ? "OK" : response.message(), null, response.body().byteStream());
        } catch (IOException e) {
            // On a network failure, null lets WebView load the request itself.
            return null;
        }
    }

    private class ChromeClient extends WebChromeClient {

        private final WebChromeClient client;

        ChromeClient(WebChromeClient client) {
            this.client = client;
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Without an Activity no picker can be started, and false leaves the request
            // unhandled.
            if (!(getContext() instanceof Activity)) {
                return false;
            }
            if (fileCallback != null) {
                // An older pending request is answered with null before it is replaced.
                fileCallback.onReceiveValue(null);
            }
            fileCallback = filePathCallback;
            // The picker intent built from the page's chooser parameters is wrapped in a chooser
            // with no title and started with REQUEST_CODE_FILE_PICKER.
            Intent intent = fileChooserParams.createIntent();
            ((Activity) getContext()).startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE_FILE_PICKER);
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // Progress, title and custom-view calls are forwarded only when a client was set.
            if (client != null) {
                client.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (client != null) {
                client.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (client != null) {
                client.onShowCustomView(view, callback);
            } else {
                // Without a client, the default WebChromeClient handling applies.
                super.onShowCustomView(view, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (client != null) {
                client.onHideCustomView();
            }
        }

        @Override
        public View getVideoLoadingProgressView() {
            return client != null ? client.getVideoLoadingProgressView() : null;
        }
    }
}
