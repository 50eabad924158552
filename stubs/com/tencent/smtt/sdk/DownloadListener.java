// Stand-in for the Tencent X5 web view (com.tencent.smtt): the platform WebView's download
// listener.
package com.tencent.smtt.sdk;

public interface DownloadListener extends android.webkit.DownloadListener {
}
