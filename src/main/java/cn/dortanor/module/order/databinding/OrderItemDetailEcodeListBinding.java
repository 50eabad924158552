/*
 * Wraps one ecode list item layout in an immutable holder. inflate loads the layout, and bind
 * looks up five child views by id, throwing a NullPointerException with the resource name of the
 * first missing one. The root is cast to LinearLayout and stored twice: once privately for getRoot
 * and once as the public rootView field. Both therefore refer to the same view.
 */
package cn.dortanor.module.order.databinding;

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

import cn.dortanor.module.order.R;

public final class OrderItemDetailEcodeListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final ImageView ecodeIv;

  @NonNull
  public final TextView ecodeTv;

  /**
   * Same object as the one getRoot() returns; it is taken from the root by a cast, not looked up
   * by id.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusTv;

  @NonNull
  public final TextView titleTv;

  private OrderItemDetailEcodeListBinding(@NonNull LinearLayout rootLayout,
      @NonNull ImageView ecodeIv, @NonNull TextView ecodeTv, @NonNull LinearLayout rootView,
      @NonNull ImageView statusIcon, @NonNull TextView statusTv, @NonNull TextView titleTv) {
    this.rootLayout = rootLayout;
    this.ecodeIv = ecodeIv;
    this.ecodeTv = ecodeTv;
    this.rootView = rootView;
    this.statusIcon = statusIcon;
    this.statusTv = statusTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns rootLayout, which the constructor receives as the same cast root that also fills
    // rootView.
    return rootLayout;
  }

  @NonNull
  public static OrderItemDetailEcodeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderItemDetailEcodeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_item_detail_ecode_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderItemDetailEcodeListBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    missingId: {
      id = R.id.ecode_iv;
      ImageView ecodeIv = ViewBindings.findChildViewById(rootView, id);
      if (ecodeIv == null) {
        break missingId;
      }

      id = R.id.ecode_tv;
      TextView ecodeTv = ViewBindings.findChildViewById(rootView, id);
      if (ecodeTv == null) {
        break missingId;
      }

      // The root itself serves as the rootView child, so no lookup can fail here. A root that is
      // not a LinearLayout throws ClassCastException at this point, after ecode_iv and ecode_tv
      // were already found.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.status_tv;
      TextView statusTv = ViewBindings.findChildViewById(rootView, id);
      if (statusTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // rootView and rootView_ are both the root, so the first and fourth constructor arguments
      // are the same object.
      return new OrderItemDetailEcodeListBinding((LinearLayout) rootView, ecodeIv, ecodeTv,
          rootView_, statusIcon, statusTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
