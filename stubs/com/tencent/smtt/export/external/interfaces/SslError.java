// Stand-in for the Tencent X5 web view (com.tencent.smtt): a certificate error of the platform WebView.
package com.tencent.smtt.export.external.interfaces;

public interface SslError {
}
