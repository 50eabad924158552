/*
 * Inflates R.layout.item_weke_coupon_choose_layout and keeps typed references to its LinearLayout
 * root, one ImageView and three TextViews. Both inflate overloads hand the inflated root to bind.
 * bind resolves all four ids before calling the private constructor, so each public field of a
 * returned binding is non-null. A missing view makes bind throw with the name of the first id not
 * found.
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

public final class ItemWekeCouponChooseLayoutBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to LinearLayout and returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView chooseBox;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView ruleTv;

  @NonNull
  public final TextView timeTv;

  /**
   * The constructor is private so that construction happens only in bind, after all four lookups
   * have succeeded.
   */
  private ItemWekeCouponChooseLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView chooseBox, @NonNull TextView priceTv, @NonNull TextView ruleTv,
      @NonNull TextView timeTv) {
    this.rootView = rootView;
    this.chooseBox = chooseBox;
    this.priceTv = priceTv;
    this.ruleTv = ruleTv;
    this.timeTv = timeTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWekeCouponChooseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWekeCouponChooseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false, and bind needs that root.
    // Attaching is left to addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_weke_coupon_choose_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWekeCouponChooseLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run choose_box, price_tv, rule_tv, time_tv. A null result breaks out with id set to
    // that view, so if price_tv is missing, rule_tv and time_tv are never looked up and price_tv
    // is reported.
    missingId: {
      id = R.id.choose_box;
      ImageView chooseBox = ViewBindings.findChildViewById(rootView, id);
      if (chooseBox == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.rule_tv;
      TextView ruleTv = ViewBindings.findChildViewById(rootView, id);
      if (ruleTv == null) {
        break missingId;
      }

      id = R.id.time_tv;
      TextView timeTv = ViewBindings.findChildViewById(rootView, id);
      if (timeTv == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root is not a LinearLayout.
      return new ItemWekeCouponChooseLayoutBinding((LinearLayout) rootView, chooseBox, priceTv,
          ruleTv, timeTv);
    }
    // Names the missing view by its resource name in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
