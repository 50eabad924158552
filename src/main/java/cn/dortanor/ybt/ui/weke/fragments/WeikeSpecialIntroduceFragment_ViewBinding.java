/*
 * Binds and releases the web view field of WeikeSpecialIntroduceFragment in the ButterKnife
 * pattern. The constructor looks up R.id.webview in the given root view and stores it on the
 * target. unbind then clears that field and the held target.
 */
package cn.dortanor.ybt.ui.weke.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortanor.commonlib.view.webview.AdvancedWebView;
import cn.dortanor.ybt.R;

public class WeikeSpecialIntroduceFragment_ViewBinding implements Unbinder {
    private WeikeSpecialIntroduceFragment target;

    @UiThread
    public WeikeSpecialIntroduceFragment_ViewBinding(WeikeSpecialIntroduceFragment target, View source) {
        this.target = target;

        target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", AdvancedWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WeikeSpecialIntroduceFragment target = this.target;
        // A second unbind call throws, because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webview = null;
    }
}
