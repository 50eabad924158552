// Stand-in for the Tencent X5 web view (com.tencent.smtt): the platform WebView's value callback.
package com.tencent.smtt.sdk;

public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}
