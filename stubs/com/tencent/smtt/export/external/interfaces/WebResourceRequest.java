// Stand-in for the Tencent X5 web view (com.tencent.smtt): a request of the platform WebView.
package com.tencent.smtt.export.external.interfaces;

import android.net.Uri;

public interface WebResourceRequest {
    Uri getUrl();
}
