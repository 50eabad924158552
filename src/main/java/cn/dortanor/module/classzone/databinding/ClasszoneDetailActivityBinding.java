/*
 * Binds the classzone_detail_activity layout, whose root is a RelativeLayout, and exposes 26 child
 * views as public final fields. The children include text views, image views, buttons, layout
 * containers, an AutoHeightViewPager, a TabLayout, a GridViewPlus, a TitleView and a plain View.
 * Both inflate overloads create the view tree and pass it to bind, which is the only caller of the
 * private constructor. bind looks up all 26 ids one after another, sorted by id name, and stops at
 * the first one not found, throwing a NullPointerException that names it. A binding is returned
 * only when every lookup succeeded, and its final fields keep it tied to the one view tree it was
 * bound to.
 */
package cn.dortanor.module.classzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.commonlib.view.GridViewPlus;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.commonlib.view.viewpager.AutoHeightViewPager;
import cn.dortanor.module.classzone.R;

import com.google.android.material.tabs.TabLayout;

public final class ClasszoneDetailActivityBinding implements ViewBinding {
  /**
   * The layout's outermost view, which getRoot returns. bind fills it by casting the view it
   * receives to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final TextView commentsTv;

  @NonNull
  public final TextView contentFull;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView contentTv;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final AutoHeightViewPager detailViewPager;

  @NonNull
  public final CircleImageView headIv;

  @NonNull
  public final ImageView masterIcon;

  @NonNull
  public final ImageButton moreBtn;

  @NonNull
  public final RelativeLayout nameLayout;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final GridViewPlus nineGridlayout;

  @NonNull
  public final RelativeLayout nineGridlayoutView;

  @NonNull
  public final LinearLayout pagerLayout;

  @NonNull
  public final RoundImageView shareImage;

  @NonNull
  public final RelativeLayout shareLayout;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TitleView titleView;

  @NonNull
  public final ImageButton videoPlayBtn;

  @NonNull
  public final RoundImageView videoThumbIv;

  @NonNull
  public final FrameLayout videoViewLayout;

  /**
   * Declared as plain View, so the element with id view may be any View subclass, and callers get
   * only View methods unless they cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final ImageButton zanBtn;

  /**
   * Private, and its parameter order matches the argument order in bind. Several parameters share
   * a type (six TextViews, four LinearLayouts, three RelativeLayouts, three ImageButtons, two
   * RoundImageViews). Swapping two arguments of the same type would still compile but would wire
   * the wrong view to a field.
   */
  private ClasszoneDetailActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout commentLayout,
      @NonNull TextView commentsTv, @NonNull TextView contentFull,
      @NonNull LinearLayout contentLayout, @NonNull TextView contentTv, @NonNull TextView datetime,
      @NonNull AutoHeightViewPager detailViewPager, @NonNull CircleImageView headIv,
      @NonNull ImageView masterIcon, @NonNull ImageButton moreBtn,
      @NonNull RelativeLayout nameLayout, @NonNull TextView nameTv,
      @NonNull GridViewPlus nineGridlayout, @NonNull RelativeLayout nineGridlayoutView,
      @NonNull LinearLayout pagerLayout, @NonNull RoundImageView shareImage,
      @NonNull RelativeLayout shareLayout, @NonNull TextView shareTitle,
      @NonNull TabLayout tabLayout, @NonNull TitleView titleView,
      @NonNull ImageButton videoPlayBtn, @NonNull RoundImageView videoThumbIv,
      @NonNull FrameLayout videoViewLayout, @NonNull View view, @NonNull ImageButton zanBtn) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commentLayout = commentLayout;
    this.commentsTv = commentsTv;
    this.contentFull = contentFull;
    this.contentLayout = contentLayout;
    this.contentTv = contentTv;
    this.datetime = datetime;
    this.detailViewPager = detailViewPager;
    this.headIv = headIv;
    this.masterIcon = masterIcon;
    this.moreBtn = moreBtn;
    this.nameLayout = nameLayout;
    this.nameTv = nameTv;
    this.nineGridlayout = nineGridlayout;
    this.nineGridlayoutView = nineGridlayoutView;
    this.pagerLayout = pagerLayout;
    this.shareImage = shareImage;
    this.shareLayout = shareLayout;
    this.shareTitle = shareTitle;
    this.tabLayout = tabLayout;
    this.titleView = titleView;
    this.videoPlayBtn = videoPlayBtn;
    this.videoThumbIv = videoThumbIv;
    this.videoViewLayout = videoViewLayout;
    this.view = view;
    this.zanBtn = zanBtn;
  }

  /**
   * Returns the RelativeLayout type rather than View, so callers can use RelativeLayout methods on
   * the root without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClasszoneDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When parent is given, it only informs the layout params the inflater builds. The false flag
    // stops the inflater from adding the root and leaves that to the next lines.
    View root = inflater.inflate(R.layout.classzone_detail_activity, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching. If an id is missing, the exception is thrown after the root
    // may already have been added to parent.
    return bind(root);
  }

  @NonNull
  public static ClasszoneDetailActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below first writes its id into id, then breaks out of this block if the view is
    // absent. That lands on the throw with id still naming that view.
    missingId: {
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.comment_layout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.comments_tv;
      TextView commentsTv = ViewBindings.findChildViewById(rootView, id);
      if (commentsTv == null) {
        break missingId;
      }

      id = R.id.content_full;
      TextView contentFull = ViewBindings.findChildViewById(rootView, id);
      if (contentFull == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.content_tv;
      TextView contentTv = ViewBindings.findChildViewById(rootView, id);
      if (contentTv == null) {
        break missingId;
      }

      id = R.id.datetime;
      TextView datetime = ViewBindings.findChildViewById(rootView, id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.detail_view_pager;
      // findChildViewById takes its return type from this variable. A view found under this id
      // that is not an AutoHeightViewPager fails the implicit cast with ClassCastException instead
      // of breaking out.
      AutoHeightViewPager detailViewPager = ViewBindings.findChildViewById(rootView, id);
      if (detailViewPager == null) {
        break missingId;
      }

      id = R.id.head_iv;
      CircleImageView headIv = ViewBindings.findChildViewById(rootView, id);
      if (headIv == null) {
        break missingId;
      }

      id = R.id.master_icon;
      ImageView masterIcon = ViewBindings.findChildViewById(rootView, id);
      if (masterIcon == null) {
        break missingId;
      }

      id = R.id.more_btn;
      ImageButton moreBtn = ViewBindings.findChildViewById(rootView, id);
      if (moreBtn == null) {
        break missingId;
      }

      id = R.id.name_layout;
      RelativeLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = ViewBindings.findChildViewById(rootView, id);
      if (nameTv == null) {
        break missingId;
      }

      // nineGridlayout and nineGridlayout_view are separate ids, bound to the GridViewPlus field
      // nineGridlayout and the RelativeLayout field nineGridlayoutView.
      id = R.id.nineGridlayout;
      GridViewPlus nineGridlayout = ViewBindings.findChildViewById(rootView, id);
      if (nineGridlayout == null) {
        break missingId;
      }

      id = R.id.nineGridlayout_view;
      RelativeLayout nineGridlayoutView = ViewBindings.findChildViewById(rootView, id);
      if (nineGridlayoutView == null) {
        break missingId;
      }

      id = R.id.pager_layout;
      LinearLayout pagerLayout = ViewBindings.findChildViewById(rootView, id);
      if (pagerLayout == null) {
        break missingId;
      }

      id = R.id.share_image;
      RoundImageView shareImage = ViewBindings.findChildViewById(rootView, id);
      if (shareImage == null) {
        break missingId;
      }

      id = R.id.share_layout;
      RelativeLayout shareLayout = ViewBindings.findChildViewById(rootView, id);
      if (shareLayout == null) {
        break missingId;
      }

      id = R.id.share_title;
      TextView shareTitle = ViewBindings.findChildViewById(rootView, id);
      if (shareTitle == null) {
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

      id = R.id.video_play_btn;
      ImageButton videoPlayBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayBtn == null) {
        break missingId;
      }

      id = R.id.video_thumb_iv;
      RoundImageView videoThumbIv = ViewBindings.findChildViewById(rootView, id);
      if (videoThumbIv == null) {
        break missingId;
      }

      id = R.id.video_view_layout;
      FrameLayout videoViewLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoViewLayout == null) {
        break missingId;
      }

      // Typed only as View, so any element with this id passes the lookup; only its presence is
      // checked.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.zan_btn;
      ImageButton zanBtn = ViewBindings.findChildViewById(rootView, id);
      if (zanBtn == null) {
        break missingId;
      }

      // Reached only when all 26 lookups found a view. The cast needs the root to be a
      // RelativeLayout, and the arguments must follow the constructor's parameter order.
      return new ClasszoneDetailActivityBinding((RelativeLayout) rootView, bottomLayout,
          commentLayout, commentsTv, contentFull, contentLayout, contentTv, datetime,
          detailViewPager, headIv, masterIcon, moreBtn, nameLayout, nameTv, nineGridlayout,
          nineGridlayoutView, pagerLayout, shareImage, shareLayout, shareTitle, tabLayout,
          titleView, videoPlayBtn, videoThumbIv, videoViewLayout, view, zanBtn);
    }
    // getResourceName gives the failed id's resource name. For example, a message naming zan_btn,
    // the last id checked, means all 25 views before it were present.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
