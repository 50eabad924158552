// Stand-in for Matisse (com.zhihu.matisse, the fork with a status-bar hook): styles the status bar
// of the picker's own screen. The platform picker has no such screen, so it is never called.
package com.zhihu.matisse.listener;

import android.app.Activity;
import android.view.View;

public interface OnStatusBarFutureListener {
    void onStatusBarFuture(Activity activity, View titleBar);
}
