/*
 * Binds the tab_me_fragment layout, whose LinearLayout root holds twenty-five named children: ten
 * ImageViews, five LinearLayouts, seven RelativeLayouts, a CircleImageView, a TitleView and a
 * TextView. inflate builds the tree and passes it to bind. bind resolves every child by ID in a
 * fixed order, stopping with a NullPointerException at the first one not found, and only a
 * complete set reaches the private constructor. Every public field is therefore non-null and fixed
 * for the binding's lifetime, and getRoot hands back the same root that was bound.
 */
package cn.dortanor.module.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.commonlib.view.TitleView;
import cn.dortanor.module.main.R;

public final class TabMeFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind requires the layout root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView fwhIcon;

  @NonNull
  public final ImageView iconMyorder;

  /**
   * Typed as CircleImageView, so the view under R.id.image_url must be that class or a subclass,
   * or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView imageUrl;

  /**
   * Bound from R.id.imageView, the one ID looked up in bind that uses camel case instead of
   * underscores.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView myCouponIcon;

  @NonNull
  public final LinearLayout myCouponLayout;

  @NonNull
  public final ImageView myCourseIcon;

  @NonNull
  public final LinearLayout myCourseLayout;

  @NonNull
  public final LinearLayout myHistoryClasszone;

  @NonNull
  public final ImageView myHistoryClasszoneIcon;

  @NonNull
  public final ImageView phoneAlbumIcon;

  /**
   * First of six rl-prefixed RelativeLayout fields; rlMychild and rlTimeCard share the prefix but
   * are LinearLayouts.
   */
  @NonNull
  public final RelativeLayout rlFwh;

  @NonNull
  public final RelativeLayout rlMySquare;

  /**
   * Held as a LinearLayout because bind looks it up with that type, so changing the element type
   * in the layout means changing this field and its lookup together.
   */
  @NonNull
  public final LinearLayout rlMychild;

  @NonNull
  public final RelativeLayout rlMyinfo;

  @NonNull
  public final RelativeLayout rlMyorder;

  @NonNull
  public final RelativeLayout rlOnlineKf;

  @NonNull
  public final RelativeLayout rlPhoneAlbum;

  /**
   * Also a LinearLayout, looked up as such in bind, unlike most rl-prefixed fields.
   */
  @NonNull
  public final LinearLayout rlTimeCard;

  @NonNull
  public final RelativeLayout setting;

  @NonNull
  public final ImageView tabMeSettingMark;

  @NonNull
  public final ImageView timeCardIcon;

  /**
   * TitleView from the commonlib package; bind requires the view under R.id.title_view to be this
   * class.
   */
  @NonNull
  public final TitleView titleView;

  @NonNull
  public final ImageView topicSquareIcon;

  /**
   * The only TextView bound here, found under R.id.user_name.
   */
  @NonNull
  public final TextView userName;

  /**
   * Twenty-five child parameters follow the root, in the same order as the call in bind; many
   * share a type, so a swapped pair still compiles and binds the wrong view.
   */
  private TabMeFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView fwhIcon,
      @NonNull ImageView iconMyorder, @NonNull CircleImageView imageUrl,
      @NonNull ImageView imageView, @NonNull ImageView myCouponIcon,
      @NonNull LinearLayout myCouponLayout, @NonNull ImageView myCourseIcon,
      @NonNull LinearLayout myCourseLayout, @NonNull LinearLayout myHistoryClasszone,
      @NonNull ImageView myHistoryClasszoneIcon, @NonNull ImageView phoneAlbumIcon,
      @NonNull RelativeLayout rlFwh, @NonNull RelativeLayout rlMySquare,
      @NonNull LinearLayout rlMychild, @NonNull RelativeLayout rlMyinfo,
      @NonNull RelativeLayout rlMyorder, @NonNull RelativeLayout rlOnlineKf,
      @NonNull RelativeLayout rlPhoneAlbum, @NonNull LinearLayout rlTimeCard,
      @NonNull RelativeLayout setting, @NonNull ImageView tabMeSettingMark,
      @NonNull ImageView timeCardIcon, @NonNull TitleView titleView,
      @NonNull ImageView topicSquareIcon, @NonNull TextView userName) {
    this.rootView = rootView;
    this.fwhIcon = fwhIcon;
    this.iconMyorder = iconMyorder;
    this.imageUrl = imageUrl;
    this.imageView = imageView;
    this.myCouponIcon = myCouponIcon;
    this.myCouponLayout = myCouponLayout;
    this.myCourseIcon = myCourseIcon;
    this.myCourseLayout = myCourseLayout;
    this.myHistoryClasszone = myHistoryClasszone;
    this.myHistoryClasszoneIcon = myHistoryClasszoneIcon;
    this.phoneAlbumIcon = phoneAlbumIcon;
    this.rlFwh = rlFwh;
    this.rlMySquare = rlMySquare;
    this.rlMychild = rlMychild;
    this.rlMyinfo = rlMyinfo;
    this.rlMyorder = rlMyorder;
    this.rlOnlineKf = rlOnlineKf;
    this.rlPhoneAlbum = rlPhoneAlbum;
    this.rlTimeCard = rlTimeCard;
    this.setting = setting;
    this.tabMeSettingMark = tabMeSettingMark;
    this.timeCardIcon = timeCardIcon;
    this.titleView = titleView;
    this.topicSquareIcon = topicSquareIcon;
    this.userName = userName;
  }

  /**
   * Covariant override of ViewBinding.getRoot, returning the LinearLayout type so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's own layout
   * attributes take effect only once it is added to a container.
   */
  @NonNull
  public static TabMeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag, so the parent only supplies layout params and
    // the addView below does the attaching.
    View root = inflater.inflate(R.layout.tab_me_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMeFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is reassigned before every lookup, which leaves the failing ID in it when break exits
      // the block; the order here fixes which ID is reported if several are absent.
      id = R.id.fwh_icon;
      ImageView fwhIcon = ViewBindings.findChildViewById(rootView, id);
      if (fwhIcon == null) {
        break missingId;
      }

      id = R.id.icon_myorder;
      ImageView iconMyorder = ViewBindings.findChildViewById(rootView, id);
      if (iconMyorder == null) {
        break missingId;
      }

      id = R.id.image_url;
      // A view under this ID of another class fails the typed assignment with ClassCastException
      // instead of breaking out.
      CircleImageView imageUrl = ViewBindings.findChildViewById(rootView, id);
      if (imageUrl == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.my_coupon_icon;
      ImageView myCouponIcon = ViewBindings.findChildViewById(rootView, id);
      if (myCouponIcon == null) {
        break missingId;
      }

      id = R.id.my_coupon_layout;
      LinearLayout myCouponLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCouponLayout == null) {
        break missingId;
      }

      id = R.id.my_course_icon;
      ImageView myCourseIcon = ViewBindings.findChildViewById(rootView, id);
      if (myCourseIcon == null) {
        break missingId;
      }

      id = R.id.my_course_layout;
      LinearLayout myCourseLayout = ViewBindings.findChildViewById(rootView, id);
      if (myCourseLayout == null) {
        break missingId;
      }

      id = R.id.my_history_classzone;
      LinearLayout myHistoryClasszone = ViewBindings.findChildViewById(rootView, id);
      if (myHistoryClasszone == null) {
        break missingId;
      }

      id = R.id.my_history_classzone_icon;
      ImageView myHistoryClasszoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (myHistoryClasszoneIcon == null) {
        break missingId;
      }

      id = R.id.phone_album_icon;
      ImageView phoneAlbumIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneAlbumIcon == null) {
        break missingId;
      }

      id = R.id.rl_fwh;
      RelativeLayout rlFwh = ViewBindings.findChildViewById(rootView, id);
      if (rlFwh == null) {
        break missingId;
      }

      id = R.id.rl_my_square;
      RelativeLayout rlMySquare = ViewBindings.findChildViewById(rootView, id);
      if (rlMySquare == null) {
        break missingId;
      }

      id = R.id.rl_mychild;
      // Looked up as a LinearLayout to match the field type.
      LinearLayout rlMychild = ViewBindings.findChildViewById(rootView, id);
      if (rlMychild == null) {
        break missingId;
      }

      id = R.id.rl_myinfo;
      RelativeLayout rlMyinfo = ViewBindings.findChildViewById(rootView, id);
      if (rlMyinfo == null) {
        break missingId;
      }

      id = R.id.rl_myorder;
      RelativeLayout rlMyorder = ViewBindings.findChildViewById(rootView, id);
      if (rlMyorder == null) {
        break missingId;
      }

      id = R.id.rl_online_kf;
      RelativeLayout rlOnlineKf = ViewBindings.findChildViewById(rootView, id);
      if (rlOnlineKf == null) {
        break missingId;
      }

      id = R.id.rl_phone_album;
      RelativeLayout rlPhoneAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rlPhoneAlbum == null) {
        break missingId;
      }

      id = R.id.rl_time_card;
      LinearLayout rlTimeCard = ViewBindings.findChildViewById(rootView, id);
      if (rlTimeCard == null) {
        break missingId;
      }

      id = R.id.setting;
      RelativeLayout setting = ViewBindings.findChildViewById(rootView, id);
      if (setting == null) {
        break missingId;
      }

      id = R.id.tab_me_setting_mark;
      ImageView tabMeSettingMark = ViewBindings.findChildViewById(rootView, id);
      if (tabMeSettingMark == null) {
        break missingId;
      }

      id = R.id.time_card_icon;
      ImageView timeCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (timeCardIcon == null) {
        break missingId;
      }

      id = R.id.title_view;
      TitleView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.topic_square_icon;
      ImageView topicSquareIcon = ViewBindings.findChildViewById(rootView, id);
      if (topicSquareIcon == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the LinearLayout cast throws
      // ClassCastException if the layout root is another type.
      return new TabMeFragmentBinding((LinearLayout) rootView, fwhIcon, iconMyorder, imageUrl,
          imageView, myCouponIcon, myCouponLayout, myCourseIcon, myCourseLayout,
          myHistoryClasszone, myHistoryClasszoneIcon, phoneAlbumIcon, rlFwh, rlMySquare, rlMychild,
          rlMyinfo, rlMyorder, rlOnlineKf, rlPhoneAlbum, rlTimeCard, setting, tabMeSettingMark,
          timeCardIcon, titleView, topicSquareIcon, userName);
    }
    // With id holding the failing lookup, getResourceName gives, for example, package:id/user_name
    // when user_name was the one not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
