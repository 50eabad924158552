// Stand-in for the Tencent X5 web view (com.tencent.smtt): settings that only the X5 core has; the
// platform WebView has none of them, so WebView's extension ignores them.
package com.tencent.smtt.export.external.extension.interfaces;

public interface IX5WebSettingsExtension {
    void setUseQProxy(boolean use);

    void setFramePerformanceRecordEnable(boolean enable);

    void setJSPerformanceRecordEnable(boolean enable);

    void setShouldRequestFavicon(boolean request);
}
