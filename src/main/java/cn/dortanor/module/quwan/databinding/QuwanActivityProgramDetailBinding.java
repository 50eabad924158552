/*
 * Connects the layout quwan_activity_program_detail to typed references. Unlike the other bindings
 * here, the root is a RelativeLayout. inflate builds the view tree and hands it to bind. bind
 * finds six required descendants: an ImageView, a LinearLayout, a TextView, a TitleView, an
 * ImageButton and a VerticalViewPager. Only after all six are found does bind build the immutable
 * holder; otherwise it throws, naming the first id that was not found.
 */
package cn.dortanor.module.quwan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.commonlib.view.viewpager.VerticalViewPager;
import cn.dortanor.module.quwan.R;

public final class QuwanActivityProgramDetailBinding implements ViewBinding {
  /**
   * This root is typed RelativeLayout, so bind and getRoot both rely on the layout's top element
   * being a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bottomRushIv;

  @NonNull
  public final LinearLayout bottomRushLayout;

  @NonNull
  public final TextView bottomRushTv;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final ImageButton topBtn;

  @NonNull
  public final VerticalViewPager viewPager;

  private QuwanActivityProgramDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bottomRushIv, @NonNull LinearLayout bottomRushLayout,
      @NonNull TextView bottomRushTv, @NonNull TitleView titleView, @NonNull ImageButton topBtn,
      @NonNull VerticalViewPager viewPager) {
    this.rootView = rootView;
    this.bottomRushIv = bottomRushIv;
    this.bottomRushLayout = bottomRushLayout;
    this.bottomRushTv = bottomRushTv;
    this.titleView = titleView;
    this.topBtn = topBtn;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuwanActivityProgramDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuwanActivityProgramDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout root itself comes back. When attachToParent is
    // true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.quwan_activity_program_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuwanActivityProgramDetailBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is updated before every lookup, so the failure path always knows which view was not
      // found.
      id = R.id.bottom_rush_iv;
      ImageView bottomRushIv = ViewBindings.findChildViewById(rootView, id);
      if (bottomRushIv == null) {
        break missingId;
      }

      // The lookup depth does not matter: findChildViewById calls findViewById on each direct
      // child, so nested views such as this LinearLayout are still found.
      id = R.id.bottom_rush_layout;
      LinearLayout bottomRushLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomRushLayout == null) {
        break missingId;
      }

      id = R.id.bottom_rush_tv;
      TextView bottomRushTv = ViewBindings.findChildViewById(rootView, id);
      if (bottomRushTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.top_btn;
      ImageButton topBtn = ViewBindings.findChildViewById(rootView, id);
      if (topBtn == null) {
        break missingId;
      }

      id = R.id.view_pager;
      // The generic return is cast at this assignment, so a view of another class under view_pager
      // throws ClassCastException rather than the missing-view error.
      VerticalViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be the RelativeLayout root of this layout, or this cast throws after all
      // lookups have passed.
      return new QuwanActivityProgramDetailBinding((RelativeLayout) rootView, bottomRushIv,
          bottomRushLayout, bottomRushTv, titleView, topBtn, viewPager);
    }
    // For example, if view_pager is missing, the first five lookups pass, id holds
    // R.id.view_pager, and the message ends in ":id/view_pager".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
