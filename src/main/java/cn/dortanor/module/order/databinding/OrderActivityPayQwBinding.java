/*
 * Holds typed references to the LinearLayout root and eight child views of the
 * order_activity_pay_qw layout so callers reach them without their own lookups. Both inflate
 * overloads build the view tree and pass it to bind, the only place an instance is created. bind
 * resolves every child by id in a fixed order and throws if any one is absent, so a returned
 * binding never has a null field. The references are final and are never looked up again.
 */
package cn.dortanor.module.order.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.order.R;

public final class OrderActivityPayQwBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, typed as LinearLayout because bind casts the inflated
   * root to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton alipayCheckbox;

  @NonNull
  public final ImageView noticeIcon;

  @NonNull
  public final TextView noticeTime;

  @NonNull
  public final TextView noticeTv;

  @NonNull
  public final Button payDoneBtn;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final RadioButton wepayCheckbox;

  private OrderActivityPayQwBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton alipayCheckbox, @NonNull ImageView noticeIcon,
      @NonNull TextView noticeTime, @NonNull TextView noticeTv, @NonNull Button payDoneBtn,
      @NonNull TextView priceTv, @NonNull TitleView titleView, @NonNull RadioButton wepayCheckbox) {
    this.rootView = rootView;
    this.alipayCheckbox = alipayCheckbox;
    this.noticeIcon = noticeIcon;
    this.noticeTime = noticeTime;
    this.noticeTv = noticeTv;
    this.payDoneBtn = payDoneBtn;
    this.priceTv = priceTv;
    this.titleView = titleView;
    this.wepayCheckbox = wepayCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderActivityPayQwBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderActivityPayQwBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // happens by hand below, and passing true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.order_activity_pay_qw, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderActivityPayQwBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so the exception can name a missing one.
    int id;
    missingId: {
      id = R.id.alipay_checkbox;
      // The result is cast to the declared type on assignment, so an id found on a view of another
      // class throws ClassCastException instead of breaking out.
      RadioButton alipayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (alipayCheckbox == null) {
        break missingId;
      }

      id = R.id.notice_icon;
      ImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
      if (noticeIcon == null) {
        break missingId;
      }

      id = R.id.notice_time;
      TextView noticeTime = ViewBindings.findChildViewById(rootView, id);
      if (noticeTime == null) {
        break missingId;
      }

      id = R.id.notice_tv;
      TextView noticeTv = ViewBindings.findChildViewById(rootView, id);
      if (noticeTv == null) {
        break missingId;
      }

      id = R.id.pay_done_btn;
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

      id = R.id.wepay_checkbox;
      RadioButton wepayCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (wepayCheckbox == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; a root that is not a LinearLayout fails this
      // cast with ClassCastException.
      return new OrderActivityPayQwBinding((LinearLayout) rootView, alipayCheckbox, noticeIcon,
          noticeTime, noticeTv, payDoneBtn, priceTv, titleView, wepayCheckbox);
    }
    // Check order decides the message: with both notice_icon and price_tv absent, id still holds
    // notice_icon at the break, so only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
