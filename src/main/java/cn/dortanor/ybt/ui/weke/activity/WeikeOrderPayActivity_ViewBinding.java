/*
 * Fills the eight view fields of WeikeOrderPayActivity by looking up each id under a root view,
 * and clears them again on unbind. The one-argument constructor uses the window's decor view as
 * that root, so it can only find the views once the layout has been set.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.TitleBarView;

public class WeikeOrderPayActivity_ViewBinding implements Unbinder {
  private WeikeOrderPayActivity target;

  @UiThread
  public WeikeOrderPayActivity_ViewBinding(WeikeOrderPayActivity target) {
    // Uses the whole window as the search root for every field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeikeOrderPayActivity_ViewBinding(WeikeOrderPayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // field name goes into that error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.weke_logo, "field 'logoImage'", RoundImageView.class);
    target.specialTitle = Utils.findRequiredViewAsType(source, R.id.weke_title, "field 'specialTitle'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.weike_order_number_coupon_tv, "field 'orderNumber'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.weike_order_pay_price_tv, "field 'payPrice'", TextView.class);
    target.payCheckbox1 = Utils.findRequiredViewAsType(source, R.id.weike_order_pay_alipay_checkbox1, "field 'payCheckbox1'", RadioButton.class);
    target.payCheckbox2 = Utils.findRequiredViewAsType(source, R.id.weike_order_pay_wepay_checkbox1, "field 'payCheckbox2'", RadioButton.class);
    target.orderPay = Utils.findRequiredViewAsType(source, R.id.weike_order_pay_done_btn, "field 'orderPay'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeikeOrderPayActivity target = this.target;
    // A second unbind call throws here, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means the activity is not held after unbinding, even if a later
    // line fails.
    this.target = null;

    target.titleView = null;
    target.logoImage = null;
    target.specialTitle = null;
    target.orderNumber = null;
    target.payPrice = null;
    target.payCheckbox1 = null;
    target.payCheckbox2 = null;
    target.orderPay = null;
  }
}
