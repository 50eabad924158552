/*
 * A single-method callback that carries a response string back across the bridge.
 */
package cn.dortanor.module.reviews.webview.jsbridge;

public interface CallBackFunction {
    void onCallBack(String data);
}
