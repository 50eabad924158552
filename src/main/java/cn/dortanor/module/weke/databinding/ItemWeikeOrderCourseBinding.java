/*
 * Inflates R.layout.item_weike_order_course and keeps typed references to its RelativeLayout root
 * and five child views. Each inflate path hands its root to bind. bind resolves the ids in a fixed
 * order and constructs the binding only if all are found, so its public fields are never null. If
 * a view is missing, bind throws a NullPointerException naming the first id that was not found.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.module.weke.R;

/**
 * 订单中课程item
 */
public final class ItemWeikeOrderCourseBinding implements ViewBinding {
  /**
   * Holds the view bound by bind, cast to RelativeLayout and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final ImageView newMark;

  @NonNull
  public final TextView wekeDigest;

  @NonNull
  public final CircleImageView wekeLogo;

  @NonNull
  public final TextView wekeName;

  /**
   * The constructor is private so that only bind can create instances, after it has checked all
   * five views.
   */
  private ItemWeikeOrderCourseBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout logoLayout, @NonNull ImageView newMark,
      @NonNull TextView wekeDigest, @NonNull CircleImageView wekeLogo,
      @NonNull TextView wekeName) {
    this.rootView = rootView;
    this.logoLayout = logoLayout;
    this.newMark = newMark;
    this.wekeDigest = wekeDigest;
    this.wekeLogo = wekeLogo;
    this.wekeName = wekeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeikeOrderCourseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeikeOrderCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind expects. parent, if
    // given, only supplies layout params here. If attachToParent is true, parent must not be null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.item_weike_order_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeikeOrderCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run from logo_layout to weke_name. The first one that returns null jumps past the
    // return statement with id still set, so later ids go unchecked and only that one is reported.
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

      id = R.id.weke_digest;
      TextView wekeDigest = ViewBindings.findChildViewById(rootView, id);
      if (wekeDigest == null) {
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

      // This cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new ItemWeikeOrderCourseBinding((RelativeLayout) rootView, logoLayout, newMark,
          wekeDigest, wekeLogo, wekeName);
    }
    // Converts the failing id into its resource name so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
