/*
 * Binds the order_activity_refund_result layout to a LinearLayout root plus three typed child
 * views held in final fields. inflate creates the tree and passes it to bind, which looks up each
 * of the three ids in turn and builds the binding only if all exist. A missing id ends the lookups
 * with a NullPointerException naming it.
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

public final class OrderActivityRefundResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared TextView, so the element at back_order_btn may be a TextView or any subclass, a
   * Button included, and bind still accepts it.
   */
  @NonNull
  public final TextView backOrderBtn;

  @NonNull
  public final TextView timeTv;

  @NonNull
  public final TitleView titleView;

  private OrderActivityRefundResultBinding(@NonNull LinearLayout rootView,
      @NonNull TextView backOrderBtn, @NonNull TextView timeTv, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.backOrderBtn = backOrderBtn;
    this.timeTv = timeTv;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderActivityRefundResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderActivityRefundResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand rather than by the inflater, so bind gets this layout's root; true
    // with a null parent throws at addView.
    View root = inflater.inflate(R.layout.order_activity_refund_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderActivityRefundResultBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    missingId: {
      id = R.id.back_order_btn;
      TextView backOrderBtn = ViewBindings.findChildViewById(rootView, id);
      if (backOrderBtn == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new OrderActivityRefundResultBinding((LinearLayout) rootView, backOrderBtn, timeTv,
          titleView);
    }
    // With both time_tv and title_view absent, the break happens at time_tv, so the message names
    // time_tv only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
