/*
 * Holds typed references to the views of the item_weke_coupon_layout2 layout, whose root is a
 * LinearLayout. Both inflate methods end in bind, and a caller that already has the inflated view
 * can call bind directly. bind looks up ten child views by id in a fixed order and hands them all
 * to the private constructor, so a binding either has every view or is not created. The object
 * keeps only final references, so it stays tied to the one view tree it was built from. If an id
 * cannot be found under the root, bind throws a NullPointerException that names that id.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.module.weke.R;

public final class ItemWekeCouponLayout2Binding implements ViewBinding {
  /**
   * Kept private and typed as LinearLayout; callers reach it through getRoot, whose narrower
   * return type saves them a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rootBg;

  @NonNull
  public final TextView weikeCouponDiscountAmount;

  @NonNull
  public final TextView weikeCouponDiscountArea;

  /**
   * The only Button among the bound views; the lookup result is cast to Button when it is assigned
   * in bind, so the view under this id in the layout must be a Button or a subclass.
   */
  @NonNull
  public final Button weikeCouponDiscountState;

  @NonNull
  public final TextView weikeCouponDiscountTerm;

  @NonNull
  public final TextView weikeCouponFromText;

  @NonNull
  public final RelativeLayout weikeCouponInfoRelative;

  /**
   * Typed as plain View, so any view class under weike_coupon_line_view satisfies the lookup.
   */
  @NonNull
  public final View weikeCouponLineView;

  @NonNull
  public final LinearLayout weikeCouponStatuLayout;

  @NonNull
  public final TextView weikeCouponTimeText;

  /**
   * Private, so instances come only from bind, which passes a value for each argument only after
   * checking it against null.
   */
  private ItemWekeCouponLayout2Binding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rootBg, @NonNull TextView weikeCouponDiscountAmount,
      @NonNull TextView weikeCouponDiscountArea, @NonNull Button weikeCouponDiscountState,
      @NonNull TextView weikeCouponDiscountTerm, @NonNull TextView weikeCouponFromText,
      @NonNull RelativeLayout weikeCouponInfoRelative, @NonNull View weikeCouponLineView,
      @NonNull LinearLayout weikeCouponStatuLayout, @NonNull TextView weikeCouponTimeText) {
    this.rootView = rootView;
    this.rootBg = rootBg;
    this.weikeCouponDiscountAmount = weikeCouponDiscountAmount;
    this.weikeCouponDiscountArea = weikeCouponDiscountArea;
    this.weikeCouponDiscountState = weikeCouponDiscountState;
    this.weikeCouponDiscountTerm = weikeCouponDiscountTerm;
    this.weikeCouponFromText = weikeCouponFromText;
    this.weikeCouponInfoRelative = weikeCouponInfoRelative;
    this.weikeCouponLineView = weikeCouponLineView;
    this.weikeCouponStatuLayout = weikeCouponStatuLayout;
    this.weikeCouponTimeText = weikeCouponTimeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout params from, so the root's layout_
   * attributes are ignored until the view is added with params of its own.
   */
  @NonNull
  public static ItemWekeCouponLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWekeCouponLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout's own root instead of
    // parent, and that root is what bind casts; parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.item_weke_coupon_layout2, parent, false);
    if (attachToParent) {
      // Attaching is done by hand here; on this path parent is dereferenced, so a null parent with
      // attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWekeCouponLayout2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so after a failed lookup breaks out, id still
    // names that view and the remaining lookups are skipped. For example, if root_bg is found but
    // weike_coupon_discount_amount is not, the eight later lookups never run and the message names
    // weike_coupon_discount_amount.
    missingId: {
      id = R.id.root_bg;
      // findChildViewById searches below rootView, not rootView itself, and returns null when the
      // id is absent. Its result is cast to the variable's type, so a view of another class under
      // this id fails with ClassCastException.
      RelativeLayout rootBg = ViewBindings.findChildViewById(rootView, id);
      if (rootBg == null) {
        break missingId;
      }

      id = R.id.weike_coupon_discount_amount;
      TextView weikeCouponDiscountAmount = ViewBindings.findChildViewById(rootView, id);
      if (weikeCouponDiscountAmount == null) {
        break missingId;
      }

      id = R.id.weike_coupon_discount_area;
      TextView weikeCouponDiscountArea = ViewBindings.findChildViewById(rootView, id);
      if (weikeCouponDiscountArea == null) {
        break missingId;
      }

      id = R.id.weike_coupon_discount_state;
      Button weikeCouponDiscountState = ViewBindings.findChildViewById(rootView, id);
      if (weikeCouponDiscountState == null) {
        break missingId;
      }

      id = R.id.weike_coupon_discount_term;
      TextView weikeCouponDiscountTerm = ViewBindings.findChildViewById(rootView, id);
      if (weikeCouponDiscountTerm == null) {
        break missingId;
      }

      id = R.id.weike_coupon_from_text;
      TextView weikeCouponFromText = ViewBindings.findChildViewById(rootView, id);
      if (weikeCouponFromText == null) {
        break missingId;
      }

      id = R.id.weike_coupon_info_relative;
      RelativeLayout weikeCouponInfoRelative = ViewBindings.findChildViewById(rootView, id);
      if (weikeCouponInfoRelative == null) {
        break missingId;
      }

      id = R.id.weike_coupon_line_view;
      View weikeCouponLineView = ViewBindings.findChildViewById(rootView, id);
      if (weikeCouponLineView == null) {
        break missingId;
      }

      id = R.id.weike_coupon_statu_layout;
      LinearLayout weikeCouponStatuLayout = ViewBindings.findChildViewById(rootView, id);
      if (weikeCouponStatuLayout == null) {
        break missingId;
      }

      id = R.id.weike_coupon_time_text;
      TextView weikeCouponTimeText = ViewBindings.findChildViewById(rootView, id);
      if (weikeCouponTimeText == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeeded; the cast requires the layout's root to be a
      // LinearLayout.
      return new ItemWekeCouponLayout2Binding((LinearLayout) rootView, rootBg,
          weikeCouponDiscountAmount, weikeCouponDiscountArea, weikeCouponDiscountState,
          weikeCouponDiscountTerm, weikeCouponFromText, weikeCouponInfoRelative,
          weikeCouponLineView, weikeCouponStatuLayout, weikeCouponTimeText);
    }
    // getResourceName turns the integer id into its package:type/name form for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
