/*
 * Binds the course detail activity layout: inflate builds activity_weike_course_detail_layout and
 * hands its root to bind, which finds 25 required views by id and passes them to the private
 * constructor. The view with id content is wrapped in its own ItemWekeCouponEntityBinding, so its
 * children are reached through that nested binding. Lookups run in a fixed order and the first
 * missing id stops the search with a NullPointerException naming it, so a binding is either
 * complete or not created at all.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.weke.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Every public field is final and set once in the constructor, so after bind returns none of them
 * is null.
 */
public final class ActivityWeikeCourseDetailLayoutBinding implements ViewBinding {

  /**
   * Root view
   */
  private final LinearLayout rootView;

  /**
   * Found anywhere below the root, since ViewBindings.findChildViewById searches each child's
   * subtree; how appBarLayout, collapsingLayout and toolBar nest inside one another is not checked
   * here.
   */
  public final AppBarLayout appBarLayout;

  /**
   * 顶部折叠布局
   */
  public final CollapsingToolbarLayout collapsingLayout;

  /**
   * 优惠券
   */
  public final ItemWekeCouponEntityBinding content;

  /**
   * The field name follows the id coupon_digset_text that bind looks up, spelling included, so
   * renaming the id renames this field.
   */
  public final TextView couponDigsetText;

  /**
   * 优惠券数量
   */
  public final TextView couponNumberTv;

  /**
   * headRushLayout and the four headRushTv fields are each looked up by their own id, so every one
   * of them needs a distinct id in the layout even if the text views sit inside this layout.
   */
  public final LinearLayout headRushLayout;

  public final TextView headRushTv1;

  public final TextView headRushTv2;

  public final TextView headRushTv3;

  public final TextView headRushTv4;

  /**
   * 主布局
   */
  public final CoordinatorLayout mainLayout;

  /**
   * 购买课程
   */
  public final TextView pecialPriceBuy;

  /**
   * 优惠券累计优惠
   */
  public final TextView specialCouponPrice;

  /**
   * 专题主图
   */
  public final LoadImageView specialIcon;

  /**
   * 相关课程数量
   */
  public final TextView specialNumber;

  /**
   * specialOrderPay is a separate TextView from pecialPriceBuy, and bind requires both ids to be
   * present.
   */
  public final TextView specialOrderPay;

  /**
   * 内容页
   */
  public final ViewPager specialPager;

  /**
   * 专题价格说明
   */
  public final TextView specialPriceDigest;

  /**
   * Fetched on its own; specialPriceText and specialPriceDigest are found directly from the root,
   * not through this layout.
   */
  public final LinearLayout specialPriceLayout;

  /**
   * 专题价格
   */
  public final TextView specialPriceText;

  /**
   * 定时器
   */
  public final LinearLayout specialTimeLayout;

  /**
   * 专题标题
   */
  public final TextView specialTitle;

  /**
   * Tab布局
   */
  public final TabLayout tabLayout;

  /**
   * Uses the same id, title_view, as the coupon layout binding, so code written against either
   * binding finds a TitleView under that id.
   */
  public final TitleView titleView;

  /**
   * 顶部ToolBar
   */
  public final Toolbar toolBar;

  /**
   * Private; bind is the only caller and passes the nested binding for content rather than the raw
   * view.
   */
  private ActivityWeikeCourseDetailLayoutBinding(LinearLayout rootView,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingLayout,
      ItemWekeCouponEntityBinding content, TextView couponDigsetText,
      TextView couponNumberTv, LinearLayout headRushLayout,
      TextView headRushTv1, TextView headRushTv2, TextView headRushTv3,
      TextView headRushTv4, CoordinatorLayout mainLayout,
      TextView pecialPriceBuy, TextView specialCouponPrice,
      LoadImageView specialIcon, TextView specialNumber,
      TextView specialOrderPay, ViewPager specialPager,
      TextView specialPriceDigest, LinearLayout specialPriceLayout,
      TextView specialPriceText, LinearLayout specialTimeLayout,
      TextView specialTitle, TabLayout tabLayout, TitleView titleView,
      Toolbar toolBar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingLayout = collapsingLayout;
    this.content = content;
    this.couponDigsetText = couponDigsetText;
    this.couponNumberTv = couponNumberTv;
    this.headRushLayout = headRushLayout;
    this.headRushTv1 = headRushTv1;
    this.headRushTv2 = headRushTv2;
    this.headRushTv3 = headRushTv3;
    this.headRushTv4 = headRushTv4;
    this.mainLayout = mainLayout;
    this.pecialPriceBuy = pecialPriceBuy;
    this.specialCouponPrice = specialCouponPrice;
    this.specialIcon = specialIcon;
    this.specialNumber = specialNumber;
    this.specialOrderPay = specialOrderPay;
    this.specialPager = specialPager;
    this.specialPriceDigest = specialPriceDigest;
    this.specialPriceLayout = specialPriceLayout;
    this.specialPriceText = specialPriceText;
    this.specialTimeLayout = specialTimeLayout;
    this.specialTitle = specialTitle;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.toolBar = toolBar;
  }

  /**
   * Root view
   */
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityWeikeCourseDetailLayoutBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the root without layout parameters from a parent, because
    // LayoutInflater has nothing to build them from.
    return inflate(inflater, null, false);
  }

  public static ActivityWeikeCourseDetailLayoutBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here so the returned view is the layout's own root, which is
    // then added to parent below when requested.
    View root = inflater.inflate(R.layout.activity_weike_course_detail_layout, parent, false);
    if (attachToParent) {
      // Throws when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityWeikeCourseDetailLayoutBinding bind(View rootView) {
    // Looks up each required child in turn; the first missing one is reported by id.
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_layout;
      CollapsingToolbarLayout collapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingLayout == null) {
        break missingId;
      }

      id = R.id.content;
      // Fetched as a plain View because it is handed to ItemWekeCouponEntityBinding.bind instead
      // of being stored directly.
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }
      // The nested bind runs before coupon_digset_text and the later ids are checked, so any
      // failure it raises surfaces first even when views further down this list are also absent.
      ItemWekeCouponEntityBinding binding_content = ItemWekeCouponEntityBinding.bind(content);

      id = R.id.coupon_digset_text;
      TextView couponDigsetText = ViewBindings.findChildViewById(rootView, id);
      if (couponDigsetText == null) {
        break missingId;
      }

      id = R.id.coupon_number_tv;
      TextView couponNumberTv = ViewBindings.findChildViewById(rootView, id);
      if (couponNumberTv == null) {
        break missingId;
      }

      id = R.id.head_rush_layout;
      LinearLayout headRushLayout = ViewBindings.findChildViewById(rootView, id);
      if (headRushLayout == null) {
        break missingId;
      }

      id = R.id.head_rush_tv1;
      TextView headRushTv1 = ViewBindings.findChildViewById(rootView, id);
      if (headRushTv1 == null) {
        break missingId;
      }

      id = R.id.head_rush_tv2;
      TextView headRushTv2 = ViewBindings.findChildViewById(rootView, id);
      if (headRushTv2 == null) {
        break missingId;
      }

      id = R.id.head_rush_tv3;
      TextView headRushTv3 = ViewBindings.findChildViewById(rootView, id);
      if (headRushTv3 == null) {
        break missingId;
      }

      id = R.id.head_rush_tv4;
      TextView headRushTv4 = ViewBindings.findChildViewById(rootView, id);
      if (headRushTv4 == null) {
        break missingId;
      }

      id = R.id.main_layout;
      CoordinatorLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.pecial_price_buy;
      TextView pecialPriceBuy = ViewBindings.findChildViewById(rootView, id);
      if (pecialPriceBuy == null) {
        break missingId;
      }

      id = R.id.special_coupon_price;
      TextView specialCouponPrice = ViewBindings.findChildViewById(rootView, id);
      if (specialCouponPrice == null) {
        break missingId;
      }

      // Lookup order is reporting order: if both special_icon and tool_bar are absent, the search
      // stops here and only special_icon appears in the exception.
      id = R.id.special_icon;
      LoadImageView specialIcon = ViewBindings.findChildViewById(rootView, id);
      if (specialIcon == null) {
        break missingId;
      }

      id = R.id.special_number;
      TextView specialNumber = ViewBindings.findChildViewById(rootView, id);
      if (specialNumber == null) {
        break missingId;
      }

      id = R.id.special_order_pay;
      TextView specialOrderPay = ViewBindings.findChildViewById(rootView, id);
      if (specialOrderPay == null) {
        break missingId;
      }

      id = R.id.special_pager;
      ViewPager specialPager = ViewBindings.findChildViewById(rootView, id);
      if (specialPager == null) {
        break missingId;
      }

      id = R.id.special_price_digest;
      TextView specialPriceDigest = ViewBindings.findChildViewById(rootView, id);
      if (specialPriceDigest == null) {
        break missingId;
      }

      id = R.id.special_price_layout;
      LinearLayout specialPriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialPriceLayout == null) {
        break missingId;
      }

      id = R.id.special_price_text;
      TextView specialPriceText = ViewBindings.findChildViewById(rootView, id);
      if (specialPriceText == null) {
        break missingId;
      }

      id = R.id.special_time_layout;
      LinearLayout specialTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (specialTimeLayout == null) {
        break missingId;
      }

      id = R.id.special_title;
      TextView specialTitle = ViewBindings.findChildViewById(rootView, id);
      if (specialTitle == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      Toolbar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root element is of
      // another type.
      return new ActivityWeikeCourseDetailLayoutBinding((LinearLayout) rootView, appBarLayout,
          collapsingLayout, binding_content, couponDigsetText, couponNumberTv, headRushLayout,
          headRushTv1, headRushTv2, headRushTv3, headRushTv4, mainLayout, pecialPriceBuy,
          specialCouponPrice, specialIcon, specialNumber, specialOrderPay, specialPager,
          specialPriceDigest, specialPriceLayout, specialPriceText, specialTimeLayout, specialTitle,
          tabLayout, titleView, toolBar);
    }
    // Reached only through a break; id holds the lookup that failed, and getResourceName turns it
    // into a package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
