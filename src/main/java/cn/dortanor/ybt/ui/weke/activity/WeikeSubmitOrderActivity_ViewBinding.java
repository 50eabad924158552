/*
 * Binds eight views of the submit-order screen into fields of WeikeSubmitOrderActivity and later
 * releases them, following the ButterKnife Unbinder contract. The constructor looks each view up
 * by id under a root view and casts it to the field's declared type. unbind drops the activity
 * reference and nulls the same fields, so it must run after binding and only once.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;
import cn.dortanor.ybt.view.TitleBarView;

public class WeikeSubmitOrderActivity_ViewBinding implements Unbinder {
  private WeikeSubmitOrderActivity target;

  @UiThread
  public WeikeSubmitOrderActivity_ViewBinding(WeikeSubmitOrderActivity target) {
    // Uses the window's decor view as the search root, so any id in the activity's content layout
    // can be found without the caller passing a view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeikeSubmitOrderActivity_ViewBinding(WeikeSubmitOrderActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name only labels that error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleBarView.class);
    target.logoImage = Utils.findRequiredViewAsType(source, R.id.weke_logo, "field 'logoImage'", RoundImageView.class);
    target.specialTitle = Utils.findRequiredViewAsType(source, R.id.weke_name, "field 'specialTitle'", TextView.class);
    target.wekePrice = Utils.findRequiredViewAsType(source, R.id.weke_price, "field 'wekePrice'", TextView.class);
    target.couponTv = Utils.findRequiredViewAsType(source, R.id.weike_submit_order_coupon_tv, "field 'couponTv'", TextView.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.weike_submit_order_coupon_layout, "field 'couponLayout'", LinearLayout.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.weike_order_pay_price_tv, "field 'payPrice'", TextView.class);
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.weike_order_pay_done_btn, "field 'submitBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeikeSubmitOrderActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so this binding no longer holds the activity once
    // unbinding has started.
    this.target = null;

    target.titleView = null;
    target.logoImage = null;
    target.specialTitle = null;
    target.wekePrice = null;
    target.couponTv = null;
    target.couponLayout = null;
    target.payPrice = null;
    target.submitBtn = null;
  }
}
