/*
 * Wraps the wait-pay order item layout, whose root is a RelativeLayout, in an immutable holder of
 * seven typed child views. inflate loads the layout and hands the root to bind, which looks the
 * views up by id in a fixed order and builds the holder only when all seven exist. The first
 * missing id is reported by resource name in a NullPointerException, so an id removed from the
 * layout fails at bind rather than when the field is used.
 */
package cn.dortanor.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.module.order.R;

public final class OrderItemWaitPayBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LoadImageView headIv;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final TextView priceTv;

  /**
   * Typed TextView, so the view under right_btn must be some TextView; any other type fails at the
   * lookup's assignment with ClassCastException.
   */
  @NonNull
  public final TextView rightBtn;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TextView titleTv;

  private OrderItemWaitPayBinding(@NonNull RelativeLayout rootView,
      @NonNull LoadImageView headIv, @NonNull LinearLayout orderLayout,
      @NonNull TextView priceTv, @NonNull TextView rightBtn, @NonNull TextView statusTv,
      @NonNull TextView timeTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.headIv = headIv;
    this.orderLayout = orderLayout;
    this.priceTv = priceTv;
    this.rightBtn = rightBtn;
    this.statusTv = statusTv;
    this.timeTv = timeTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderItemWaitPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is inflated without parent-derived layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemWaitPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, so true with a null parent throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.order_item_wait_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemWaitPayBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // Example: if status_tv and time_tv are both missing, four lookups pass, id stops at
    // R.id.status_tv, and only that name appears in the message.
    missingId: {
      id = R.id.head_iv;
      LoadImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.order_layout;
      LinearLayout orderLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.right_btn;
      TextView rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, matching getRoot's return type; a root of another type
      // throws ClassCastException, but only after all seven lookups pass.
      return new OrderItemWaitPayBinding((RelativeLayout) rootView, headIv, orderLayout, priceTv,
          rightBtn, statusTv, timeTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
