/*
 * Inflates R.layout.item_weke_coupon_entity and keeps typed references to its LinearLayout root
 * and four child views: two LinearLayouts, a TextView and an ImageView. Both inflate overloads
 * pass the inflated view to bind. bind resolves the ids in a fixed order and builds the binding
 * only when all are present, so no public field of a returned instance is null. If any is absent,
 * bind throws a NullPointerException naming it.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.weke.R;

/**
 * 优惠券item
 */
public final class ItemWekeCouponEntityBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final LinearLayout couponTitleRootview;

  @NonNull
  public final TextView jiantou;

  @NonNull
  public final ImageView logo;

  /**
   * The constructor is private, so only bind creates instances, after checking all four views.
   */
  private ItemWekeCouponEntityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout couponLayout, @NonNull LinearLayout couponTitleRootview,
      @NonNull TextView jiantou, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.couponLayout = couponLayout;
    this.couponTitleRootview = couponTitleRootview;
    this.jiantou = jiantou;
    this.logo = logo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWekeCouponEntityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWekeCouponEntityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the result is the layout root and not parent. parent only lends
    // layout params here. addView attaches the root when requested, and that requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.item_weke_coupon_entity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWekeCouponEntityBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go coupon_layout, coupon_title_rootview, jiantou, logo. The first null result jumps
    // to the throw below with id still holding that view's id. For example, a layout lacking only
    // logo passes the three earlier checks and then reports logo.
    missingId: {
      id = R.id.coupon_layout;
      LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.coupon_title_rootview;
      LinearLayout couponTitleRootview = ViewBindings.findChildViewById(rootView, id);
      if (couponTitleRootview == null) {
        break missingId;
      }

      id = R.id.jiantou;
      TextView jiantou = ViewBindings.findChildViewById(rootView, id);
      if (jiantou == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the bound view is not a LinearLayout.
      return new ItemWekeCouponEntityBinding((LinearLayout) rootView, couponLayout,
          couponTitleRootview, jiantou, logo);
    }
    // Converts the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
