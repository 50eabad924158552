/*
 * Gives typed access to the eight required child views of the activity_weike_submit_order_layout
 * layout, whose root is a LinearLayout. Callers either inflate the layout through one of the
 * inflate overloads, both of which end in bind, or pass an existing root to bind. bind looks up
 * each child in a fixed order and stops at the first one that is absent. In that case it throws
 * rather than returning a partly filled binding.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.weke.R;

/**
 * Every field is final and assigned once by the private constructor, so a binding keeps referring
 * to the same view objects for its whole life.
 */
public final class ActivityWeikeSubmitOrderLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final TextView couponTv;

  @NonNull
  public final Button payDoneBtn;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final RoundImageView wekeLogo;

  @NonNull
  public final TextView wekeName;

  @NonNull
  public final TextView wekePrice;

  private ActivityWeikeSubmitOrderLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout couponLayout, @NonNull TextView couponTv, @NonNull Button payDoneBtn,
      @NonNull TextView priceTv, @NonNull TitleView titleView, @NonNull RoundImageView wekeLogo,
      @NonNull TextView wekeName, @NonNull TextView wekePrice) {
    this.rootView = rootView;
    this.couponLayout = couponLayout;
    this.couponTv = couponTv;
    this.payDoneBtn = payDoneBtn;
    this.priceTv = priceTv;
    this.titleView = titleView;
    this.wekeLogo = wekeLogo;
    this.wekeName = wekeName;
    this.wekePrice = wekePrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWeikeSubmitOrderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach; the caller places getRoot into a hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWeikeSubmitOrderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the return value is the layout root and not parent.
    // Attaching, when asked for, is done by addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_weike_submit_order_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here after an attach, parent keeps the root that was just added.
    return bind(root);
  }

  @NonNull
  public static ActivityWeikeSubmitOrderLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // A break from this block skips the constructor and lands on the error path, with id left at
    // the lookup that failed.
    missingId: {
      id = R.id.coupon_layout;
      LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.coupon_tv;
      TextView couponTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTv == null) {
        break missingId;
      }

      id = R.id.pay_done_btn;
      // The declared type decides the cast at this assignment. If the view carrying pay_done_btn
      // is not a Button, this line throws ClassCastException rather than the missing-view
      // exception.
      Button payDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (payDoneBtn == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.weke_logo;
      RoundImageView wekeLogo = ViewBindings.findChildViewById(rootView, id);
      if (wekeLogo == null) {
        break missingId;
      }

      id = R.id.weke_name;
      TextView wekeName = ViewBindings.findChildViewById(rootView, id);
      if (wekeName == null) {
        break missingId;
      }

      id = R.id.weke_price;
      TextView wekePrice = ViewBindings.findChildViewById(rootView, id);
      if (wekePrice == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned a view. rootView must be a LinearLayout for
      // the cast to succeed.
      return new ActivityWeikeSubmitOrderLayoutBinding((LinearLayout) rootView, couponLayout,
          couponTv, payDoneBtn, priceTv, titleView, wekeLogo, wekeName, wekePrice);
    }
    // The id left over from the failed step becomes its resource name for the message. For
    // example, the name ends in id/coupon_tv when coupon_tv is the first missing view, even if
    // later ones are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
