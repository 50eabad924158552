/*
 * Binds the views of a WekeMainActivity layout to its fields and clears them again. The
 * constructor looks up each view by resource id under a root view, checks its type and stores it
 * in the activity. unbind sets the same nine fields back to null. The fields hold views only
 * between construction and unbind, and unbind works once per binding.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.TitleBarView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.stx.xhb.xbanner.XBanner;

public class WekeMainActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private WekeMainActivity target;

  @UiThread
  public WekeMainActivity_ViewBinding(WekeMainActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WekeMainActivity_ViewBinding(WekeMainActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type. The quoted field name
    // goes into that error, so the failing binding can be told apart from the others.
    target.wekeBanner = Utils.findRequiredViewAsType(source, R.id.xbanner_weke_banner, "field 'wekeBanner'", XBanner.class);
    target.headerRv = Utils.findRequiredViewAsType(source, R.id.header_rv, "field 'headerRv'", RecyclerView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toppic_detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.toppicDetailCollapsingLayout = Utils.findRequiredViewAsType(source, R.id.toppic_detail_collapsing_layout, "field 'toppicDetailCollapsingLayout'", CollapsingToolbarLayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.toppic_detail_app_bar_layout, "field 'barLayout'", AppBarLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.toppicDetailMainLayout = Utils.findRequiredViewAsType(source, R.id.toppic_detail_main_layout, "field 'toppicDetailMainLayout'", CoordinatorLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.weke_main_refresh, "field 'refresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WekeMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call to unbind fails at the check above.
    this.target = null;

    target.wekeBanner = null;
    target.headerRv = null;
    target.titleView = null;
    target.toolbar = null;
    target.toppicDetailCollapsingLayout = null;
    target.barLayout = null;
    target.recyclerView = null;
    target.toppicDetailMainLayout = null;
    target.refresh = null;
  }
}
