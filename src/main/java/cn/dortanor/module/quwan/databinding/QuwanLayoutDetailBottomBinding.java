/*
 * Binds the quwan_layout_detail_bottom layout, exposing its LinearLayout root, a ViewPagerFixed as
 * bViewPager and a material TabLayout as tabLayout. The layout comes from inflate, which passes
 * the inflated root to bind, or bind is called on an existing root. bind checks b_view_pager first
 * and then tab_layout, and it builds the object only when both exist.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.viewpager.ViewPagerFixed;
import cn.dortanor.module.quwan.R;

import com.google.android.material.tabs.TabLayout;

public final class QuwanLayoutDetailBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPagerFixed bViewPager;

  @NonNull
  public final TabLayout tabLayout;

  private QuwanLayoutDetailBottomBinding(@NonNull LinearLayout rootView,
      @NonNull ViewPagerFixed bViewPager, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.bViewPager = bViewPager;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuwanLayoutDetailBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null because addView is called on it. The
   * inflater itself never attaches, so the returned root is the layout's own top view.
   */
  @NonNull
  public static QuwanLayoutDetailBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quwan_layout_detail_bottom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuwanLayoutDetailBottomBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block on the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.b_view_pager;
      ViewPagerFixed bViewPager = ViewBindings.findChildViewById(rootView, id);
      if (bViewPager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Reached only when both views exist; the cast throws ClassCastException if rootView is not
      // a LinearLayout.
      return new QuwanLayoutDetailBottomBinding((LinearLayout) rootView, bViewPager, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
