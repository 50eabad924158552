/*
 * Gives typed, non-null handles to the views of the order_activity_detail layout. Callers either
 * inflate the layout through one of the two inflate overloads, which both end in bind, or pass an
 * already inflated view straight to bind. bind looks up twenty-five child views by id in a fixed
 * order and builds the object only when all of them are found; otherwise it throws, naming the
 * first missing id. An instance holds nothing beyond these references, which are fixed at
 * construction.
 */
package cn.dortanor.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.order.R;

/**
 * Instances come only from bind, since the constructor is private, so every object of this type
 * has passed the full set of lookups.
 */
public final class OrderActivityDetailBinding implements ViewBinding {
  /**
   * The view handed to bind, cast to the layout's top-level LinearLayout; it is returned by
   * getRoot and is not one of the looked-up children.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and assigned once from a lookup that bind has already checked
   * against null, so callers can use these fields without null checks.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final RelativeLayout commentItemLayout;

  @NonNull
  public final TextView commentState;

  @NonNull
  public final LinearLayout couponLayout;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final LinearLayout ecodeItemLayout;

  @NonNull
  public final LoadImageView headIv;

  @NonNull
  public final LinearLayout joinDataLayout;

  @NonNull
  public final TextView joinDataTv;

  @NonNull
  public final TextView orderCancelBtn;

  @NonNull
  public final TextView orderCouponTv;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final TextView orderPayBtn;

  @NonNull
  public final TextView orderRefundBtn;

  @NonNull
  public final TextView orderStatueTv;

  @NonNull
  public final TextView orderTimeTv;

  @NonNull
  public final TextView payNumTv;

  @NonNull
  public final TextView payPriceDesc;

  @NonNull
  public final TextView payPriceTv;

  @NonNull
  public final TextView payStatueTv;

  @NonNull
  public final LinearLayout payTimeLayout;

  @NonNull
  public final TextView payTimeTv;

  @NonNull
  public final RatingBar ratingBar;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TitleView titleView;

  /**
   * Stores the references unchanged and checks nothing itself, relying on bind to reject any null.
   * The argument order must match the call in bind exactly: many parameters share the types
   * TextView or LinearLayout, so swapping two of them would still compile but wire the wrong view
   * to a field.
   */
  private OrderActivityDetailBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull RelativeLayout commentItemLayout,
      @NonNull TextView commentState, @NonNull LinearLayout couponLayout,
      @NonNull LinearLayout detailLayout, @NonNull LinearLayout ecodeItemLayout,
      @NonNull LoadImageView headIv, @NonNull LinearLayout joinDataLayout,
      @NonNull TextView joinDataTv, @NonNull TextView orderCancelBtn,
      @NonNull TextView orderCouponTv, @NonNull TextView orderNoTv, @NonNull TextView orderPayBtn,
      @NonNull TextView orderRefundBtn, @NonNull TextView orderStatueTv,
      @NonNull TextView orderTimeTv, @NonNull TextView payNumTv, @NonNull TextView payPriceDesc,
      @NonNull TextView payPriceTv, @NonNull TextView payStatueTv,
      @NonNull LinearLayout payTimeLayout, @NonNull TextView payTimeTv,
      @NonNull RatingBar ratingBar, @NonNull TextView titleTv, @NonNull TitleView titleView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commentItemLayout = commentItemLayout;
    this.commentState = commentState;
    this.couponLayout = couponLayout;
    this.detailLayout = detailLayout;
    this.ecodeItemLayout = ecodeItemLayout;
    this.headIv = headIv;
    this.joinDataLayout = joinDataLayout;
    this.joinDataTv = joinDataTv;
    this.orderCancelBtn = orderCancelBtn;
    this.orderCouponTv = orderCouponTv;
    this.orderNoTv = orderNoTv;
    this.orderPayBtn = orderPayBtn;
    this.orderRefundBtn = orderRefundBtn;
    this.orderStatueTv = orderStatueTv;
    this.orderTimeTv = orderTimeTv;
    this.payNumTv = payNumTv;
    this.payPriceDesc = payPriceDesc;
    this.payPriceTv = payPriceTv;
    this.payStatueTv = payStatueTv;
    this.payTimeLayout = payTimeLayout;
    this.payTimeTv = payTimeTv;
    this.ratingBar = ratingBar;
    this.titleTv = titleTv;
    this.titleView = titleView;
  }

  /**
   * Returns the same object passed to bind, declared as LinearLayout rather than the plain View
   * that ViewBinding requires.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root is not placed in any hierarchy; the
   * caller must add getRoot() to a container itself.
   */
  @NonNull
  public static OrderActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so the root receives layout parameters suited to that
   * container; attachment is always false there and is done separately below when requested.
   */
  @NonNull
  public static OrderActivityDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_activity_detail, parent, false);
    // With attachToParent true the parent must not be null, or addView throws a
    // NullPointerException. Either way the returned binding wraps the new root, not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step assigns id before searching, so when a lookup returns null and the block is left, id
   * still holds that view's resource id. Lookups run in the same order as the field declarations,
   * so with several views missing the error names the earliest one in that order.
   * ViewBindings.findChildViewById searches the descendants of rootView, not rootView itself.
   */
  @NonNull
  public static OrderActivityDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A labeled block gives an early exit: any break jumps to the error code after the block, and
    // the successful path returns from inside it, so that code runs only on failure.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.comment_item_layout;
      RelativeLayout commentItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentItemLayout == null) {
        break missingId;
      }

      id = R.id.comment_state;
      TextView commentState = ViewBindings.findChildViewById(rootView, id);
      if (commentState == null) {
        break missingId;
      }

      id = R.id.coupon_layout;
      LinearLayout couponLayout = ViewBindings.findChildViewById(rootView, id);
      if (couponLayout == null) {
        break missingId;
      }

      id = R.id.detail_layout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.ecode_item_layout;
      LinearLayout ecodeItemLayout = ViewBindings.findChildViewById(rootView, id);
      if (ecodeItemLayout == null) {
        break missingId;
      }

      id = R.id.head_iv;
      LoadImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.join_data_layout;
      LinearLayout joinDataLayout = ViewBindings.findChildViewById(rootView, id);
      if (joinDataLayout == null) {
        break missingId;
      }

      id = R.id.join_data_tv;
      TextView joinDataTv = ViewBindings.findChildViewById(rootView, id);
      if (joinDataTv == null) {
        break missingId;
      }

      id = R.id.order_cancel_btn;
      TextView orderCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderCancelBtn == null) {
        break missingId;
      }

      id = R.id.order_coupon_tv;
      TextView orderCouponTv = ViewBindings.findChildViewById(rootView, id);
      if (orderCouponTv == null) {
        break missingId;
      }

      id = R.id.order_no_tv;
      TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      id = R.id.order_pay_btn;
      TextView orderPayBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderPayBtn == null) {
        break missingId;
      }

      id = R.id.order_refund_btn;
      TextView orderRefundBtn = ViewBindings.findChildViewById(rootView, id);
      if (orderRefundBtn == null) {
        break missingId;
      }

      id = R.id.order_statue_tv;
      TextView orderStatueTv = ViewBindings.findChildViewById(rootView, id);
      if (orderStatueTv == null) {
        break missingId;
      }

      id = R.id.order_time_tv;
      TextView orderTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (orderTimeTv == null) {
        break missingId;
      }

      id = R.id.pay_num_tv;
      TextView payNumTv = ViewBindings.findChildViewById(rootView, id);
      if (payNumTv == null) {
        break missingId;
      }

      id = R.id.pay_price_desc;
      TextView payPriceDesc = ViewBindings.findChildViewById(rootView, id);
      if (payPriceDesc == null) {
        break missingId;
      }

      id = R.id.pay_price_tv;
      TextView payPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (payPriceTv == null) {
        break missingId;
      }

      id = R.id.pay_statue_tv;
      TextView payStatueTv = ViewBindings.findChildViewById(rootView, id);
      if (payStatueTv == null) {
        break missingId;
      }

      id = R.id.pay_time_layout;
      LinearLayout payTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (payTimeLayout == null) {
        break missingId;
      }

      id = R.id.pay_time_tv;
      TextView payTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (payTimeTv == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; a view of another type that
      // still contains all the ids gets past every lookup and then fails here with a
      // ClassCastException instead of the missing-view error.
      return new OrderActivityDetailBinding((LinearLayout) rootView, bottomLayout,
          commentItemLayout, commentState, couponLayout, detailLayout, ecodeItemLayout, headIv,
          joinDataLayout, joinDataTv, orderCancelBtn, orderCouponTv, orderNoTv, orderPayBtn,
          orderRefundBtn, orderStatueTv, orderTimeTv, payNumTv, payPriceDesc, payPriceTv,
          payStatueTv, payTimeLayout, payTimeTv, ratingBar, titleTv, titleView);
    }
    // Example: if every view exists except order_refund_btn, id here is R.id.order_refund_btn,
    // getResourceName turns it into the full resource name ending in id/order_refund_btn, and that
    // text is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException so that bind never returns null; both inflate overloads let
    // it propagate to their callers unchanged.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
