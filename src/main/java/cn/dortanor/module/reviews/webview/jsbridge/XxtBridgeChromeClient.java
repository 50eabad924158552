/*
 * A chrome client that forwards page load progress to the bridge web view and refuses every
 * geolocation or other permission request from pages.
 */
package cn.dortanor.module.reviews.webview.jsbridge;

import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.PermissionRequest;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class XxtBridgeChromeClient extends WebChromeClient {

    private XxtBridgeWebView webView;

    public XxtBridgeChromeClient(XxtBridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        // The stored bridge view is used rather than the callback parameter, so updateProgress
        // reaches the view given to the constructor.
        this.webView.updateProgress(newProgress);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
        // Passing false for allow and false for retain denies access without remembering the
        // choice, so the page may ask again.
        callback.invoke(origin, false, false);
    }

    @Override
    public void onPermissionRequest(PermissionRequest permissionRequest) {
        // Every permission request from page content is denied, whatever resources it asks for.
        permissionRequest.deny();
    }

}
