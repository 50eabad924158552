/*
 * A WebView carrying a JavaScript message bridge and a thin progress bar at the top. Native code
 * registers named BridgeHandlers and sends messages with send. The page's calls arrive through
 * handleMessage, which XxtBridgeWebViewClient feeds from URL loading and which also resolves
 * native callbacks waiting in responseCallbacks.
 */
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
 * H5与原生的桥：页面加载完时注入 BRIDGE_JS，页面以 XxtBridge.callHandler(handlerName, data, callback)
 * 打开 xxtbridge://handlerName?data=...&callbackId=... 调用原生的处理器，回答经
 * window.XxtBridge._handleResponse(callbackId, data) 回到 callback；原生 send 的消息经
 * _handleMessage(data, callbackId) 交给页面以 XxtBridge.init(handler) 设的处理器，其回答经
 * xxtbridge://_response?data=...&callbackId=... 回到 send 的 callback
 */
public class XxtBridgeWebView extends WebView implements WebViewJavascriptBridge {

    public static final String SCHEME = "xxtbridge";

    /**
     * Posts each call by adding a hidden iframe with the xxtbridge URL as its src and removing it
     * on the next tick. Data that is not a string is JSON-encoded, then URI-encoded. Page callback
     * ids are "cb_" plus a counter, and an XxtBridgeReady event tells the page the object exists.
     */
    static final String BRIDGE_JS = "(function(){if(window.XxtBridge)return;var callbacks={},handler,id=0;"
            + "function post(name,data,callbackId){var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='xxtbridge://'+name+'?data='+encodeURIComponent(data==null?'':typeof data=='string'?data:JSON.stringify(data))"
            + "+(callbackId?'&callbackId='+callbackId:'');document.documentElement.appendChild(f);"
            + "setTimeout(function(){f.parentNode.removeChild(f);},0);}"
            + "window.XxtBridge={callHandler:function(name,data,callback){var c;if(callback){c='cb_'+(++id);callbacks[c]=callback;}post(name,data,c);},"
            + "init:function(h){handler=h;},"
            + "_handleResponse:function(c,data){var f=callbacks[c];delete callbacks[c];if(f)f(data);},"
            + "_handleMessage:function(data,c){if(handler)handler(data,function(answer){if(c)post('_response',answer,c);});}};"
            + "document.dispatchEvent(new Event('XxtBridgeReady'));})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();
    /**
     * Each entry is removed when its answer arrives; a send whose answer never comes leaves its
     * callback here.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * Counter behind native callback ids: the first send with a callback uses "native_1", the next
     * "native_2".
     */
    private int messageId;
    /**
     * Used for names with no registered handler. If set to null, unknown names are consumed
     * without any action.
     */
    private BridgeHandler defaultHandler = new DefaultHandler();
    private final ProgressBar progressBar;

    public XxtBridgeWebView(Context context) {
        this(context, null);
    }

    public XxtBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal bar 6 pixels tall, laid over the top of the page.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, 6, Gravity.TOP));
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        // A null handler is ignored, so it cannot remove an entry; registering a name again
        // replaces the earlier handler.
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    public void setDefaultHandler(BridgeHandler handler) {
        this.defaultHandler = handler;
    }

    public void updateProgress(int newProgress) {
        progressBar.setProgress(newProgress);
        // The bar is hidden at 100 or more and shown below that, so a new load brings it back.
        progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, CallBackFunction responseCallback) {
        String callbackId = null;
        if (responseCallback != null) {
            callbackId = "native_" + (++messageId);
            responseCallbacks.put(callbackId, responseCallback);
        }
        // Gson's toJson turns data into a valid JavaScript string literal and a null callbackId
        // into null, which the page treats as no answer wanted. Before the script is injected, the
        // window.XxtBridge guard drops the message.
        loadUrl("javascript:window.XxtBridge&&XxtBridge._handleMessage(" + new Gson().toJson(data) + "," + new Gson().toJson(callbackId) + ")");
    }

    /**
     * 处理页面发来的 xxtbridge:// 消息，是桥消息时返回true
     */
    boolean handleMessage(String url) {
        // Any other URL returns false, so the client loads it normally.
        if (url == null || !url.startsWith(SCHEME + "://")) {
            return false;
        }
        Uri uri = Uri.parse(url);
        final String callbackId = uri.getQueryParameter("callbackId");
        // "_response" is reserved for the page's answer to a native send, so a handler registered
        // under that name is never reached.
        if ("_response".equals(uri.getHost())) {
            // remove makes each callback fire at most once; an unknown or absent id finds nothing,
            // and the message is still consumed.
            CallBackFunction responseCallback = responseCallbacks.remove(callbackId);
            if (responseCallback != null) {
                responseCallback.onCallBack(uri.getQueryParameter("data"));
            }
            return true;
        }
        BridgeHandler handler = handlers.get(uri.getHost());
        if (handler == null) {
            handler = defaultHandler;
        }
        if (handler != null) {
            // A reply function is given only when the page sent a callbackId. For example, id cb_3
            // with answer ok runs _handleResponse("cb_3","ok").
            handler.handler(uri.getQueryParameter("data"), callbackId == null ? null : data ->
                    loadUrl("javascript:window.XxtBridge&&XxtBridge._handleResponse("
                            + new Gson().toJson(callbackId) + "," + new Gson().toJson(data) + ")"));
        }
        // Every xxtbridge URL returns true, even when no handler ran, so the scheme is never
        // loaded as a page.
        return true;
    }
}
