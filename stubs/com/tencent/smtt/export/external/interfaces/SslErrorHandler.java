// Stand-in for the Tencent X5 web view (com.tencent.smtt): the platform WebView's answer to a
// certificate error.
package com.tencent.smtt.export.external.interfaces;

public interface SslErrorHandler {
    void cancel();
}
