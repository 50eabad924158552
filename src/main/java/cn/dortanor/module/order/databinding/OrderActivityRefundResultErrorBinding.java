/*
 * Binds the order_activity_refund_result_error layout, exposing its LinearLayout root and two
 * child views as final fields. inflate builds the tree and calls bind, which requires both ids to
 * be present and otherwise throws naming the first one missing.
 */
package cn.dortanor.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.order.R;

public final class OrderActivityRefundResultErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed TextView, so a Button or any other TextView subclass at back_btn also satisfies bind.
   */
  @NonNull
  public final TextView backBtn;

  @NonNull
  public final TitleView titleView;

  private OrderActivityRefundResultErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backBtn, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.backBtn = backBtn;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderActivityRefundResultErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderActivityRefundResultErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so bind receives this layout's root; attaching needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.order_activity_refund_result_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderActivityRefundResultErrorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    missingId: {
      id = R.id.back_btn;
      TextView backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Both lookups succeeded here; a root that is not a LinearLayout throws ClassCastException
      // at this cast.
      return new OrderActivityRefundResultErrorBinding((LinearLayout) rootView, backBtn, titleView);
    }
    // id still holds back_btn if that lookup failed, or title_view if only the second did, so the
    // message names exactly one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
