/*
 * Inflates R.layout.item_weike_favor_course and keeps typed references to its LinearLayout root
 * and five child views. Both inflate overloads pass the inflated root to bind. bind finds every id
 * under that root before calling the private constructor, so a returned binding never has a null
 * field. If any one view is absent, bind throws a NullPointerException that names it.
 */
package cn.dortanor.module.weke.databinding;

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
import cn.dortanor.module.weke.R;

/**
 * 收藏课程item
 */
public final class ItemWeikeFavorCourseBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to LinearLayout, and is returned by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final ImageView newMark;

  @NonNull
  public final ImageView wekeFavorDelIcon;

  @NonNull
  public final CircleImageView wekeLogo;

  @NonNull
  public final TextView wekeName;

  /**
   * The constructor is private, so only bind creates instances, once all five lookups have
   * succeeded.
   */
  private ItemWeikeFavorCourseBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout logoLayout, @NonNull ImageView newMark,
      @NonNull ImageView wekeFavorDelIcon, @NonNull CircleImageView wekeLogo,
      @NonNull TextView wekeName) {
    this.rootView = rootView;
    this.logoLayout = logoLayout;
    this.newMark = newMark;
    this.wekeFavorDelIcon = wekeFavorDelIcon;
    this.wekeLogo = wekeLogo;
    this.wekeName = wekeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeikeFavorCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeikeFavorCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root and not parent. parent
    // still provides layout params, and addView attaches the root only on request, which requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.item_weike_favor_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeikeFavorCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is reassigned before each lookup, so breaking out leaves the id of the first view that
    // was not found. For example, if logo_layout is present but new_mark is missing, the error
    // names new_mark and the remaining ids are never checked.
    missingId: {
      id = R.id.logo_layout;
      RelativeLayout logoLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoLayout == null) {
        break missingId;
      }

      id = R.id.new_mark;
      ImageView newMark = ViewBindings.findChildViewById(rootView, id);
      if (newMark == null) {
        break missingId;
      }

      id = R.id.weke_favor_del_icon;
      ImageView wekeFavorDelIcon = ViewBindings.findChildViewById(rootView, id);
      if (wekeFavorDelIcon == null) {
        break missingId;
      }

      id = R.id.weke_logo;
      CircleImageView wekeLogo = ViewBindings.findChildViewById(rootView, id);
      if (wekeLogo == null) {
        break missingId;
      }

      id = R.id.weke_name;
      TextView wekeName = ViewBindings.findChildViewById(rootView, id);
      if (wekeName == null) {
        break missingId;
      }

      // A root view that is not a LinearLayout makes this cast throw ClassCastException.
      return new ItemWeikeFavorCourseBinding((LinearLayout) rootView, logoLayout, newMark,
          wekeFavorDelIcon, wekeLogo, wekeName);
    }
    // The exception message carries the resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
