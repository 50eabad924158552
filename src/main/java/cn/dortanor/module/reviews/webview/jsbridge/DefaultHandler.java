/*
 * A fallback bridge handler that logs the incoming data and replies with a fixed string.
 */
package cn.dortanor.module.reviews.webview.jsbridge;

import android.util.Log;

public class DefaultHandler implements BridgeHandler {

    String TAG = "DefaultHandler";

    @Override
    public void handler(String data, CallBackFunction function) {
        Log.e("DefaultHandler", "handler: " + data);
        // The reply is skipped when no callback was supplied.
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
