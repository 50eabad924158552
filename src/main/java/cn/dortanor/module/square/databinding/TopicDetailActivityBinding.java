/*
 * Holds typed, final references to the views of the topic_detail_activity layout so callers can
 * use them without their own id lookups. Both inflate overloads end in bind, and bind can also be
 * called on a tree that is already inflated. bind resolves twenty-seven child ids in a fixed order
 * and calls the private constructor only after every one is found, so no half-filled instance can
 * exist. The root must be a LinearLayout, because bind casts it before construction. If any id is
 * absent, bind throws a NullPointerException that names that id, and no binding is returned.
 */
package cn.dortanor.module.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cn.priraren.framework.view.image.LoadImageView;
import cn.dortanor.module.square.R;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

public final class TopicDetailActivityBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is the same object bind received,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public and final, yet never null in a live instance, because bind builds an instance only
   * after this lookup and every later one succeeded; code holding a binding needs no null check on
   * any field.
   */
  @NonNull
  public final LinearLayout topicDetailEditLayout;

  @NonNull
  public final TextView topicDetailTitleTv;

  /**
   * Four separate LoadImageView fields, not an array: each has its own id and its own required
   * lookup in bind, so removing any one of them from the layout makes bind fail.
   */
  @NonNull
  public final LoadImageView toppicDetailActIv1;

  @NonNull
  public final LoadImageView toppicDetailActIv2;

  @NonNull
  public final LoadImageView toppicDetailActIv3;

  @NonNull
  public final LoadImageView toppicDetailActIv4;

  @NonNull
  public final RelativeLayout toppicDetailActLayout;

  @NonNull
  public final RelativeLayout toppicDetailActOtherLayout;

  @NonNull
  public final TextView toppicDetailActTitle;

  @NonNull
  public final AppBarLayout toppicDetailAppBarLayout;

  @NonNull
  public final CollapsingToolbarLayout toppicDetailCollapsingLayout;

  @NonNull
  public final TextView toppicDetailHeadDateE;

  @NonNull
  public final TextView toppicDetailHeadDateS;

  @NonNull
  public final LoadImageView toppicDetailHeadIv;

  @NonNull
  public final TextView toppicDetailHeadName;

  @NonNull
  public final TextView toppicDetailHeadPreviewNum;

  @NonNull
  public final TextView toppicDetailHeadTheCustom;

  @NonNull
  public final TextView toppicDetailHeadTv;

  @NonNull
  public final CoordinatorLayout toppicDetailMainLayout;

  @NonNull
  public final Button toppicDetailNullBackBtn;

  @NonNull
  public final Button toppicDetailNullBtn;

  @NonNull
  public final ImageView toppicDetailNullIv;

  @NonNull
  public final RelativeLayout toppicDetailNullLayout;

  @NonNull
  public final SwipeRefreshLayout toppicDetailRefreshLayout;

  @NonNull
  public final TabLayout toppicDetailTabLayout;

  @NonNull
  public final Toolbar toppicDetailToolbar;

  @NonNull
  public final ViewPager toppicDetailViewpager;

  /**
   * Private, so the only way to get an instance is through bind, which guarantees every argument
   * was found; the parameters are positional and many share a type, so swapping two TextView or
   * LoadImageView arguments would still compile but would put the wrong views on the fields.
   */
  private TopicDetailActivityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout topicDetailEditLayout, @NonNull TextView topicDetailTitleTv,
      @NonNull LoadImageView toppicDetailActIv1, @NonNull LoadImageView toppicDetailActIv2,
      @NonNull LoadImageView toppicDetailActIv3, @NonNull LoadImageView toppicDetailActIv4,
      @NonNull RelativeLayout toppicDetailActLayout,
      @NonNull RelativeLayout toppicDetailActOtherLayout, @NonNull TextView toppicDetailActTitle,
      @NonNull AppBarLayout toppicDetailAppBarLayout,
      @NonNull CollapsingToolbarLayout toppicDetailCollapsingLayout,
      @NonNull TextView toppicDetailHeadDateE, @NonNull TextView toppicDetailHeadDateS,
      @NonNull LoadImageView toppicDetailHeadIv, @NonNull TextView toppicDetailHeadName,
      @NonNull TextView toppicDetailHeadPreviewNum,
      @NonNull TextView toppicDetailHeadTheCustom, @NonNull TextView toppicDetailHeadTv,
      @NonNull CoordinatorLayout toppicDetailMainLayout, @NonNull Button toppicDetailNullBackBtn,
      @NonNull Button toppicDetailNullBtn, @NonNull ImageView toppicDetailNullIv,
      @NonNull RelativeLayout toppicDetailNullLayout,
      @NonNull SwipeRefreshLayout toppicDetailRefreshLayout,
      @NonNull TabLayout toppicDetailTabLayout, @NonNull Toolbar toppicDetailToolbar,
      @NonNull ViewPager toppicDetailViewpager) {
    // Each reference is stored exactly as passed, with no checks here; the non-null guarantee
    // comes entirely from bind.
    this.rootView = rootView;
    this.topicDetailEditLayout = topicDetailEditLayout;
    this.topicDetailTitleTv = topicDetailTitleTv;
    this.toppicDetailActIv1 = toppicDetailActIv1;
    this.toppicDetailActIv2 = toppicDetailActIv2;
    this.toppicDetailActIv3 = toppicDetailActIv3;
    this.toppicDetailActIv4 = toppicDetailActIv4;
    this.toppicDetailActLayout = toppicDetailActLayout;
    this.toppicDetailActOtherLayout = toppicDetailActOtherLayout;
    this.toppicDetailActTitle = toppicDetailActTitle;
    this.toppicDetailAppBarLayout = toppicDetailAppBarLayout;
    this.toppicDetailCollapsingLayout = toppicDetailCollapsingLayout;
    this.toppicDetailHeadDateE = toppicDetailHeadDateE;
    this.toppicDetailHeadDateS = toppicDetailHeadDateS;
    this.toppicDetailHeadIv = toppicDetailHeadIv;
    this.toppicDetailHeadName = toppicDetailHeadName;
    this.toppicDetailHeadPreviewNum = toppicDetailHeadPreviewNum;
    this.toppicDetailHeadTheCustom = toppicDetailHeadTheCustom;
    this.toppicDetailHeadTv = toppicDetailHeadTv;
    this.toppicDetailMainLayout = toppicDetailMainLayout;
    this.toppicDetailNullBackBtn = toppicDetailNullBackBtn;
    this.toppicDetailNullBtn = toppicDetailNullBtn;
    this.toppicDetailNullIv = toppicDetailNullIv;
    this.toppicDetailNullLayout = toppicDetailNullLayout;
    this.toppicDetailRefreshLayout = toppicDetailRefreshLayout;
    this.toppicDetailTabLayout = toppicDetailTabLayout;
    this.toppicDetailToolbar = toppicDetailToolbar;
    this.toppicDetailViewpager = toppicDetailViewpager;
  }

  /**
   * Returns the root with its concrete LinearLayout type instead of the plain View that
   * ViewBinding declares, so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container from which to build layout parameters for the
   * root, so those are settled only once some container adds the returned root.
   */
  @NonNull
  public static TopicDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopicDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout parameters that suit
    // parent, while inflate still returns the layout's own root; attaching inside this call would
    // return parent instead, and bind could not find the children from there.
    View root = inflater.inflate(R.layout.topic_detail_activity, parent, false);
    // The attach step is separate from inflation, so a true flag appends the root as parent's last
    // child after its layout parameters already exist.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if an id is missing the exception is thrown while the root is
    // already inside parent.
    return bind(root);
  }

  /**
   * Accepts any inflated tree whose root is a LinearLayout; each lookup searches beneath rootView
   * by id, and the first absent id stops the remaining lookups.
   */
  @NonNull
  public static TopicDetailActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // The labeled block gives every failed lookup a single exit: a break skips the constructor
    // call and lands on the error path with id still holding the failing id. Example: if
    // topic_detail_edit_layout is found but topic_detail_title_tv is not, id equals
    // R.id.topic_detail_title_tv at the throw, and the other twenty-five ids are never searched.
    missingId: {
      id = R.id.topic_detail_edit_layout;
      // findChildViewById returns the match typed as the declared local; if the layout gives this
      // id to a different widget class, this assignment throws ClassCastException rather than
      // reaching the missing-id message.
      LinearLayout topicDetailEditLayout = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailEditLayout == null) {
        break missingId;
      }

      id = R.id.topic_detail_title_tv;
      TextView topicDetailTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (topicDetailTitleTv == null) {
        break missingId;
      }

      id = R.id.toppic_detail_act_iv1;
      LoadImageView toppicDetailActIv1 = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailActIv1 == null) {
        break missingId;
      }

      id = R.id.toppic_detail_act_iv2;
      LoadImageView toppicDetailActIv2 = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailActIv2 == null) {
        break missingId;
      }

      id = R.id.toppic_detail_act_iv3;
      LoadImageView toppicDetailActIv3 = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailActIv3 == null) {
        break missingId;
      }

      id = R.id.toppic_detail_act_iv4;
      LoadImageView toppicDetailActIv4 = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailActIv4 == null) {
        break missingId;
      }

      id = R.id.toppic_detail_act_layout;
      RelativeLayout toppicDetailActLayout = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailActLayout == null) {
        break missingId;
      }

      id = R.id.toppic_detail_act_other_layout;
      RelativeLayout toppicDetailActOtherLayout = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailActOtherLayout == null) {
        break missingId;
      }

      id = R.id.toppic_detail_act_title;
      TextView toppicDetailActTitle = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailActTitle == null) {
        break missingId;
      }

      id = R.id.toppic_detail_app_bar_layout;
      AppBarLayout toppicDetailAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailAppBarLayout == null) {
        break missingId;
      }

      id = R.id.toppic_detail_collapsing_layout;
      CollapsingToolbarLayout toppicDetailCollapsingLayout = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailCollapsingLayout == null) {
        break missingId;
      }

      id = R.id.toppic_detail_head_date_e;
      TextView toppicDetailHeadDateE = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailHeadDateE == null) {
        break missingId;
      }

      id = R.id.toppic_detail_head_date_s;
      TextView toppicDetailHeadDateS = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailHeadDateS == null) {
        break missingId;
      }

      id = R.id.toppic_detail_head_iv;
      LoadImageView toppicDetailHeadIv = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailHeadIv == null) {
        break missingId;
      }

      id = R.id.toppic_detail_head_name;
      TextView toppicDetailHeadName = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailHeadName == null) {
        break missingId;
      }

      id = R.id.toppic_detail_head_preview_num;
      TextView toppicDetailHeadPreviewNum = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailHeadPreviewNum == null) {
        break missingId;
      }

      id = R.id.toppic_detail_head_the_custom;
      TextView toppicDetailHeadTheCustom = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailHeadTheCustom == null) {
        break missingId;
      }

      id = R.id.toppic_detail_head_tv;
      TextView toppicDetailHeadTv = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailHeadTv == null) {
        break missingId;
      }

      id = R.id.toppic_detail_main_layout;
      CoordinatorLayout toppicDetailMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailMainLayout == null) {
        break missingId;
      }

      id = R.id.toppic_detail_null_back_btn;
      Button toppicDetailNullBackBtn = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailNullBackBtn == null) {
        break missingId;
      }

      id = R.id.toppic_detail_null_btn;
      Button toppicDetailNullBtn = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailNullBtn == null) {
        break missingId;
      }

      id = R.id.toppic_detail_null_iv;
      ImageView toppicDetailNullIv = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailNullIv == null) {
        break missingId;
      }

      id = R.id.toppic_detail_null_layout;
      RelativeLayout toppicDetailNullLayout = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailNullLayout == null) {
        break missingId;
      }

      id = R.id.toppic_detail_refresh_layout;
      SwipeRefreshLayout toppicDetailRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toppic_detail_tab_layout;
      TabLayout toppicDetailTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailTabLayout == null) {
        break missingId;
      }

      id = R.id.toppic_detail_toolbar;
      Toolbar toppicDetailToolbar = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailToolbar == null) {
        break missingId;
      }

      // Last of the twenty-seven lookups; passing it means every local above is non-null.
      id = R.id.toppic_detail_viewpager;
      ViewPager toppicDetailViewpager = ViewBindings.findChildViewById(rootView, id);
      if (toppicDetailViewpager == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded; the cast throws ClassCastException if the
      // layout's root is not a LinearLayout, and the arguments must follow the constructor's
      // positional order.
      return new TopicDetailActivityBinding((LinearLayout) rootView, topicDetailEditLayout,
          topicDetailTitleTv, toppicDetailActIv1, toppicDetailActIv2, toppicDetailActIv3,
          toppicDetailActIv4, toppicDetailActLayout, toppicDetailActOtherLayout,
          toppicDetailActTitle, toppicDetailAppBarLayout, toppicDetailCollapsingLayout,
          toppicDetailHeadDateE, toppicDetailHeadDateS, toppicDetailHeadIv, toppicDetailHeadName,
          toppicDetailHeadPreviewNum, toppicDetailHeadTheCustom, toppicDetailHeadTv,
          toppicDetailMainLayout, toppicDetailNullBackBtn, toppicDetailNullBtn, toppicDetailNullIv,
          toppicDetailNullLayout, toppicDetailRefreshLayout, toppicDetailTabLayout,
          toppicDetailToolbar, toppicDetailViewpager);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of showing a raw number; id is always the value assigned just before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, rather than returning null, keeps the @NonNull return contract of bind and of
    // both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
