/*
 * Binds the coupon activity layout: inflate builds the view tree from activity_weike_coupon_layout
 * and passes its root to bind, which looks up five required children by id and exposes them as
 * public final fields. The root is cast to LinearLayout and returned by getRoot. If any child is
 * absent, bind throws a NullPointerException naming the first missing id instead of returning a
 * partial binding.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.weke.R;

public final class ActivityWeikeCouponLayoutBinding implements ViewBinding {

  /**
   * Root view
   */
  private final LinearLayout rootView;

  public final TextView couponChange;

  /**
   * 优惠券编码
   */
  public final EditText couponCode;

  /**
   * 优惠券列表
   */
  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final TitleView titleView;

  /**
   * Private, so only bind creates instances, and bind passes only views it has already checked are
   * non-null.
   */
  private ActivityWeikeCouponLayoutBinding(LinearLayout rootView,
      TextView couponChange, EditText couponCode,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout,
      TitleView titleView) {
    this.rootView = rootView;
    this.couponChange = couponChange;
    this.couponCode = couponCode;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
  }

  /**
   * Root view
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWeikeCouponLayoutBinding inflate(LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build layout parameters from, so the
    // root's XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  public static ActivityWeikeCouponLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view by hand, so the layout's own root is
    // returned rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.activity_weike_coupon_layout, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWeikeCouponLayoutBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.coupon_change;
      TextView couponChange = ViewBindings.findChildViewById(rootView, id);
      if (couponChange == null) {
        break missingId;
      }

      id = R.id.coupon_code;
      EditText couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a LinearLayout.
      return new ActivityWeikeCouponLayoutBinding((LinearLayout) rootView, couponChange, couponCode,
          recyclerView, refreshLayout, titleView);
    }
    // Reached only after a break; id still holds the failed lookup, and getResourceName turns it
    // into a package:id/name string such as one ending in id/coupon_code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
