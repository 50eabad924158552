/*
 * Fills WekeFreeActivity's title, list and refresh-layout fields with views found by id under a
 * root view, and throws if any is missing or of the wrong type. unbind sets the fields back to
 * null and throws if it is called a second time.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.TitleBarView;

public class WekeFreeActivity_ViewBinding implements Unbinder {
  private WekeFreeActivity target;

  @UiThread
  public WekeFreeActivity_ViewBinding(WekeFreeActivity target) {
    // With no root given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WekeFreeActivity_ViewBinding(WekeFreeActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.weike_course_order_recycle, "field 'recycle'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.weike_course_order_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WekeFreeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recycle = null;
    target.refresh = null;
  }
}
