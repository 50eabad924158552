/*
 * Butter Knife binding for WekePayDoneActivity: it looks up the title bar, recycler view and goto
 * button under the given root view and stores them in the activity's fields. unbind clears those
 * fields and can run only once.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.TitleBarView;

public class WekePayDoneActivity_ViewBinding implements Unbinder {
  private WekePayDoneActivity target;

  @UiThread
  public WekePayDoneActivity_ViewBinding(WekePayDoneActivity target) {
    // With no root given, the window's decor view is searched, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WekePayDoneActivity_ViewBinding(WekePayDoneActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type; the quoted field name goes into
    // the error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.gotoBtn = Utils.findRequiredViewAsType(source, R.id.goto_btn, "field 'gotoBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WekePayDoneActivity target = this.target;
    // Clearing target first makes a second unbind call fail here rather than touch the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.gotoBtn = null;
  }
}
