/*
 * Contract for a native handler that receives page data and a reply function.
 */
package cn.dortanor.module.reviews.webview.jsbridge;

public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
