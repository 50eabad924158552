/*
 * Connects the course detail screen's view fields to views in its layout and later clears them.
 * The one-argument constructor searches the activity's window decor view, while the two-argument
 * form searches any root it is given. Each lookup finds a resource id and assigns the cast view to
 * a package-visible field of the activity. unbind reverses this by nulling every field it assigned
 * and dropping its activity reference, so a binding can be cleared only once.
 */
package cn.dortanor.ybt.ui.weke.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.ybt.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public class WeikeCourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. unbind sets this to null, and that null also marks the
   * bindings as already cleared.
   */
  private WeikeCourseDetailActivity target;

  @UiThread
  public WeikeCourseDetailActivity_ViewBinding(WeikeCourseDetailActivity target) {
    // Uses the whole window hierarchy as the search root, so the activity's content view must
    // already be set before this constructor runs, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeikeCourseDetailActivity_ViewBinding(WeikeCourseDetailActivity target, View source) {
    this.target = target;

    // Each lookup goes through ButterKnife's findRequiredViewAsType. It throws
    // IllegalStateException naming the quoted field if the id is absent under source or the view
    // is not of the given class. A layout that lacks any of these views therefore fails here, not
    // later through a null field.
    target.specialIcon = Utils.findRequiredViewAsType(source, R.id.weike_special_icon, "field 'specialIcon'", LoadImageView.class);
    target.specialTitle = Utils.findRequiredViewAsType(source, R.id.weike_special_title, "field 'specialTitle'", TextView.class);
    target.specialNumber = Utils.findRequiredViewAsType(source, R.id.weike_special_number, "field 'specialNumber'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.weike_detail_title_tv, "field 'titleTv'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.weike_detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsing = Utils.findRequiredViewAsType(source, R.id.weike_detail_collapsing_layout, "field 'collapsing'", CollapsingToolbarLayout.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.story_topic_indicator, "field 'indicator'", TabLayout.class);
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.weike_detail_app_bar_layout, "field 'barLayout'", AppBarLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.weike_special_pager, "field 'pager'", ViewPager.class);
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.weike_detail_main_layout, "field 'mainLayout'", CoordinatorLayout.class);
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.weike_special_coupon_price, "field 'couponPrice'", TextView.class);
    target.priceText = Utils.findRequiredViewAsType(source, R.id.weike_special_price_text, "field 'priceText'", TextView.class);
    target.priceLayout = Utils.findRequiredViewAsType(source, R.id.weike_special_price_layout, "field 'priceLayout'", LinearLayout.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.weike_special_time_layout, "field 'timeLayout'", LinearLayout.class);
    target.priceBuy = Utils.findRequiredViewAsType(source, R.id.weike_special_price_buy, "field 'priceBuy'", TextView.class);
    target.orderPay = Utils.findRequiredViewAsType(source, R.id.weike_special_order_pay, "field 'orderPay'", TextView.class);
    target.priceDigest = Utils.findRequiredViewAsType(source, R.id.weike_special_price_digest, "field 'priceDigest'", TextView.class);
    target.headRushTv1 = Utils.findRequiredViewAsType(source, R.id.weike_detail_head_rush_tv1, "field 'headRushTv1'", TextView.class);
    target.headRushTv2 = Utils.findRequiredViewAsType(source, R.id.weike_detail_head_rush_tv2, "field 'headRushTv2'", TextView.class);
    target.headRushTv3 = Utils.findRequiredViewAsType(source, R.id.weike_detail_head_rush_tv3, "field 'headRushTv3'", TextView.class);
    target.headRushTv4 = Utils.findRequiredViewAsType(source, R.id.weike_detail_head_rush_tv4, "field 'headRushTv4'", TextView.class);
    target.couponLayout = Utils.findRequiredViewAsType(source, R.id.coupon_layout, "field 'couponLayout'", LinearLayout.class);
    target.couponRootview = Utils.findRequiredViewAsType(source, R.id.weike_coupon_title_rootview, "field 'couponRootview'", LinearLayout.class);
    target.couponNumberTv = Utils.findRequiredViewAsType(source, R.id.weike_detail_coupon_number_tv, "field 'couponNumberTv'", TextView.class);
    target.headRushLayout = Utils.findRequiredViewAsType(source, R.id.weike_detail_head_rush_layout, "field 'headRushLayout'", LinearLayout.class);
    target.couponTimeDigset = Utils.findRequiredViewAsType(source, R.id.weike_detail_coupon_digset_text, "field 'couponTimeDigset'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeikeCourseDetailActivity target = this.target;
    // A second unbind call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference lets the activity be collected even if this binding object outlives
    // it.
    this.target = null;

    // Nulling each view field releases the activity's hold on its view tree. Any activity code
    // that touches these fields after unbind sees null.
    target.specialIcon = null;
    target.specialTitle = null;
    target.specialNumber = null;
    target.titleTv = null;
    target.toolbar = null;
    target.collapsing = null;
    target.indicator = null;
    target.barLayout = null;
    target.pager = null;
    target.mainLayout = null;
    target.couponPrice = null;
    target.priceText = null;
    target.priceLayout = null;
    target.timeLayout = null;
    target.priceBuy = null;
    target.orderPay = null;
    target.priceDigest = null;
    target.headRushTv1 = null;
    target.headRushTv2 = null;
    target.headRushTv3 = null;
    target.headRushTv4 = null;
    target.couponLayout = null;
    target.couponRootview = null;
    target.couponNumberTv = null;
    target.headRushLayout = null;
    target.couponTimeDigset = null;
  }
}
