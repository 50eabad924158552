/*
 * ButterKnife binding for WeikeDownloadDetailActivity that fills its ten @BindView fields from a
 * root view and clears them again on unbind. Each lookup throws if the id is missing or the view
 * has another type, and names the field in the error message.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.TitleBarView;

public class WeikeDownloadDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; set to null by unbind to mark the bindings as cleared.
   */
  private WeikeDownloadDetailActivity target;

  @UiThread
  public WeikeDownloadDetailActivity_ViewBinding(WeikeDownloadDetailActivity target) {
    // With no explicit root, the window's decor view is used, so ids are looked up across the
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeikeDownloadDetailActivity_ViewBinding(WeikeDownloadDetailActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.wekeLogo = Utils.findRequiredViewAsType(source, R.id.weke_logo, "field 'wekeLogo'", RoundImageView.class);
    target.numTv = Utils.findRequiredViewAsType(source, R.id.num_tv, "field 'numTv'", TextView.class);
    target.logoLayout = Utils.findRequiredViewAsType(source, R.id.logo_layout, "field 'logoLayout'", RelativeLayout.class);
    target.wekeName = Utils.findRequiredViewAsType(source, R.id.weke_name, "field 'wekeName'", TextView.class);
    target.downNumTv = Utils.findRequiredViewAsType(source, R.id.down_num_tv, "field 'downNumTv'", TextView.class);
    target.sortIv = Utils.findRequiredViewAsType(source, R.id.sort_iv, "field 'sortIv'", ImageView.class);
    target.sortTv = Utils.findRequiredViewAsType(source, R.id.sort_tv, "field 'sortTv'", TextView.class);
    target.sortLayout = Utils.findRequiredViewAsType(source, R.id.sort_layout, "field 'sortLayout'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeikeDownloadDetailActivity target = this.target;
    // A second unbind call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a later call sees the bindings as already
    // released.
    this.target = null;

    target.titleView = null;
    target.wekeLogo = null;
    target.numTv = null;
    target.logoLayout = null;
    target.wekeName = null;
    target.downNumTv = null;
    target.sortIv = null;
    target.sortTv = null;
    target.sortLayout = null;
    target.recyclerView = null;
  }
}
