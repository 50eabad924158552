/*
 * Wraps the refund-submit layout in an immutable holder of typed view references. Both inflate
 * overloads load the layout and end in bind. bind looks up six child views by id and passes them,
 * with the root, to the private constructor, so a holder exists only once every view was found. A
 * layout lacking any of those ids fails with a NullPointerException naming the resource, and a
 * root that is not a LinearLayout fails on the cast.
 */
package cn.dortanor.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.order.R;

public final class OrderActivityRefundSubmitBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot; the child views are exposed as public final
   * fields instead.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout codeLayout;

  @NonNull
  public final Button doneBtn;

  @NonNull
  public final TextView priceDirectionTv;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final RadioGroup refundItemRg;

  @NonNull
  public final TitleView titleView;

  private OrderActivityRefundSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout codeLayout, @NonNull Button doneBtn,
      @NonNull TextView priceDirectionTv, @NonNull TextView priceTv,
      @NonNull RadioGroup refundItemRg, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.codeLayout = codeLayout;
    this.doneBtn = doneBtn;
    this.priceDirectionTv = priceDirectionTv;
    this.priceTv = priceTv;
    this.refundItemRg = refundItemRg;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderActivityRefundSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root is inflated without layout params from any
    // container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderActivityRefundSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params for the root;
    // attaching is done by hand below, so attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.order_activity_refund_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderActivityRefundSubmitBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error.
    int id;
    // Example: if only title_view is absent, the first five lookups pass, id is left at
    // R.id.title_view, and the exception names that resource.
    missingId: {
      id = R.id.code_layout;
      LinearLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
      if (codeLayout == null) {
        break missingId;
      }

      id = R.id.done_btn;
      Button doneBtn = ViewBindings.findChildViewById(rootView, id);
      if (doneBtn == null) {
        break missingId;
      }

      id = R.id.price_direction_tv;
      TextView priceDirectionTv = ViewBindings.findChildViewById(rootView, id);
      if (priceDirectionTv == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.refund_item_rg;
      RadioGroup refundItemRg = ViewBindings.findChildViewById(rootView, id);
      if (refundItemRg == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all six lookups, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new OrderActivityRefundSubmitBinding((LinearLayout) rootView, codeLayout, doneBtn,
          priceDirectionTv, priceTv, refundItemRg, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
