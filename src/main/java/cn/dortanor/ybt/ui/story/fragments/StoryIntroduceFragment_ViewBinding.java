/*
 * Binds the webview field of StoryIntroduceFragment to the R.id.webview view in its constructor,
 * and sets that field back to null in unbind.
 */
package cn.dortanor.ybt.ui.story.fragments;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortanor.commonlib.view.webview.AdvancedWebView;
import cn.dortanor.ybt.R;

public class StoryIntroduceFragment_ViewBinding implements Unbinder {
  private StoryIntroduceFragment target;

  @UiThread
  public StoryIntroduceFragment_ViewBinding(StoryIntroduceFragment target, View source) {
    this.target = target;

    // Throws if the layout has no R.id.webview or it is not an AdvancedWebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", AdvancedWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoryIntroduceFragment target = this.target;
    // A second unbind throws; target is nulled before the field is cleared, so each binding is
    // released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
