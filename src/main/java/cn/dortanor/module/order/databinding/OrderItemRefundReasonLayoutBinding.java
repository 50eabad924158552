/*
 * Wraps the refund reason item, whose root view is itself a RadioButton, so the holder has no
 * child fields and getRoot is its only accessor.
 */
package cn.dortanor.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.dortanor.module.order.R;

public final class OrderItemRefundReasonLayoutBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private OrderItemRefundReasonLayoutBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemRefundReasonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemRefundReasonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, so the addView below alone decides attachment and needs a non-null
    // parent when it runs.
    View root = inflater.inflate(R.layout.order_item_refund_reason_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemRefundReasonLayoutBinding bind(@NonNull View rootView) {
    // No child lookup happens, so the only checks are this null guard and the cast below, which
    // throws ClassCastException for any root that is not a RadioButton.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new OrderItemRefundReasonLayoutBinding((RadioButton) rootView);
  }
}
