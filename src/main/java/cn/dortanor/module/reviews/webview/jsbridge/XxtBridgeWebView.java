package cn.dortanor.module.reviews.webview.jsbridge;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

/**
 * H5与原生的桥：页面打开 xxtbridge://handlerName?data=...&callbackId=... 调用原生的处理器，
 * 原生通过 window.XxtBridge._handleResponse(callbackId, data) 和 _handleMessage(data) 回到页面
 */
public class XxtBridgeWebView extends WebView implements WebViewJavascriptBridge {

    public static final String SCHEME = "xxtbridge";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    private BridgeHandler defaultHandler = new DefaultHandler();
    private final ProgressBar progressBar;

    public XxtBridgeWebView(Context context) {
        this(context, null);
    }

    public XxtBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, 6, Gravity.TOP));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void updateProgress(int newProgress) {
        progressBar.setProgress(newProgress);
        progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        loadUrl("javascript:window.XxtBridge&&XxtBridge._handleMessage(" + new Gson().toJson(data) + ")");
    }

    /**
     * 处理页面发来的 xxtbridge:// 消息，是桥消息时返回true
     */
    boolean handleMessage(String url) {
        if (url == null || !url.startsWith(SCHEME + "://")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        final String callbackId = uri.getQueryParameter("callbackId");
        BridgeHandler handler = handlers.get(uri.getHost());
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler != null) {
            handler.handler(uri.getQueryParameter("data"), callbackId == null ? null : data ->
                    loadUrl("javascript:window.XxtBridge&&XxtBridge._handleResponse("
                            + new Gson().toJson(callbackId) + "," + new Gson().toJson(data) + ")"));
        }
        return true;
    }
}
