/*
 * The sending side of the bridge, which takes a message alone or with a reply callback.
 */
package cn.dortanor.module.reviews.webview.jsbridge;

public interface WebViewJavascriptBridge {

    void send(String data);
    void send(String data, CallBackFunction responseCallback);
}
