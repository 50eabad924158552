/*
 * Binds the order_activity_pay_weke layout, exposing its LinearLayout root and eight typed child
 * views as final fields. Callers either inflate, which creates the tree and hands it to bind, or
 * call bind on a tree they already hold. bind checks each required id in turn and builds the
 * object only when all are present, otherwise it throws naming the first missing id. No view is
 * looked up again after construction.
 */
package cn.dortanor.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.order.R;

public final class OrderActivityPayWekeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton alipayCheckbox;

  @NonNull
  public final TextView orderNoTv;

  @NonNull
  public final Button payDoneBtn;

  @NonNull
  public final TextView payPriceTv;

  @NonNull
  public final TitleView titleView;

  /**
   * Declared as RoundImageView, so the view with id weke_logo must be that class or a subclass, or
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RoundImageView wekeLogo;

  @NonNull
  public final TextView wekeTitle;

  @NonNull
  public final RadioButton wepayCheckbox;

  private OrderActivityPayWekeBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton alipayCheckbox, @NonNull TextView orderNoTv,
      @NonNull Button payDoneBtn, @NonNull TextView payPriceTv, @NonNull TitleView titleView,
      @NonNull RoundImageView wekeLogo, @NonNull TextView wekeTitle,
      @NonNull RadioButton wepayCheckbox) {
    this.rootView = rootView;
    this.alipayCheckbox = alipayCheckbox;
    this.orderNoTv = orderNoTv;
    this.payDoneBtn = payDoneBtn;
    this.payPriceTv = payPriceTv;
    this.titleView = titleView;
    this.wekeLogo = wekeLogo;
    this.wekeTitle = wekeTitle;
    this.wepayCheckbox = wepayCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderActivityPayWekeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the returned root has no parent-derived layout params and the
    // caller must place getRoot() into a view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderActivityPayWekeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept away from the inflater so that bind always receives the layout's own
    // root rather than the parent; a true flag then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.order_activity_pay_weke, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderActivityPayWekeBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    missingId: {
      // Lookups are scoped to rootView, so ids such as alipay_checkbox, pay_done_btn and
      // title_view, which the pay_qw binding also uses, resolve only to views of this layout.
      id = R.id.alipay_checkbox;
      RadioButton alipayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (alipayCheckbox == null) {
        break missingId;
      }

      id = R.id.order_no_tv;
      TextView orderNoTv = ViewBindings.findChildViewById(rootView, id);
      if (orderNoTv == null) {
        break missingId;
      }

      id = R.id.pay_done_btn;
      Button payDoneBtn = ViewBindings.findChildViewById(rootView, id);
      if (payDoneBtn == null) {
        break missingId;
      }

      id = R.id.pay_price_tv;
      TextView payPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (payPriceTv == null) {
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

      id = R.id.weke_title;
      TextView wekeTitle = ViewBindings.findChildViewById(rootView, id);
      if (wekeTitle == null) {
        break missingId;
      }

      id = R.id.wepay_checkbox;
      RadioButton wepayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (wepayCheckbox == null) {
        break missingId;
      }

      // Every field passed here has been checked non-null; the cast requires the layout's top
      // element to be a LinearLayout.
      return new OrderActivityPayWekeBinding((LinearLayout) rootView, alipayCheckbox, orderNoTv,
          payDoneBtn, payPriceTv, titleView, wekeLogo, wekeTitle, wepayCheckbox);
    }
    // getResourceName turns the int in id into its resource name, so if order_no_tv is absent the
    // message names order_no_tv rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
