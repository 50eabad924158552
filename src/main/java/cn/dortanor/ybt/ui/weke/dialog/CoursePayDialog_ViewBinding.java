/*
 * Assigns CoursePayDialog's logo, name, price and pay button fields from required views in the
 * given root, and nulls them on unbind. Lookup fails if a view id is missing or has another type,
 * and unbind throws IllegalStateException if the bindings were already cleared.
 */
package cn.dortanor.ybt.ui.weke.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.ybt.R;

public class CoursePayDialog_ViewBinding implements Unbinder {
  private CoursePayDialog target;

  @UiThread
  public CoursePayDialog_ViewBinding(CoursePayDialog target) {
    // Uses the window's decor view as the root, so the dialog's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePayDialog_ViewBinding(CoursePayDialog target, View source) {
    this.target = target;

    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", RoundImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePayDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.name = null;
    target.price = null;
    target.payBtn = null;
  }
}
