// Stand-in for the Tencent X5 web view (com.tencent.smtt): a page's request for resources such as the
// camera, passed on to the platform WebView's request.
package com.tencent.smtt.export.external.interfaces;

public interface PermissionRequest {
    String[] getResources();

    void grant(String[] resources);

    void deny();
}
