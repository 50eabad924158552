// Stand-in for the Tencent X5 web view (com.tencent.smtt): the answer to a page's location prompt,
// passed on to the platform WebView's callback.
package com.tencent.smtt.export.external.interfaces;

public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}
