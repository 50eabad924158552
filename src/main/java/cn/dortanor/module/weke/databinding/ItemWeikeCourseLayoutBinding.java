/*
 * Inflates R.layout.item_weike_course_layout and keeps typed references to its root and seven
 * child views, so callers can reach them without repeated lookups. Both inflate overloads end in
 * bind. bind looks up each id under the root in a fixed order and calls the private constructor
 * only when all seven are found, so every public field of a returned instance is non-null. If the
 * layout lacks any of these ids, bind throws instead of returning a partial binding.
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
 * 课程item
 */
public final class ItemWeikeCourseLayoutBinding implements ViewBinding {
  /**
   * Holds the view passed to bind, cast to RelativeLayout; callers see it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final ImageView newMark;

  @NonNull
  public final TextView wekeBuyStatu;

  @NonNull
  public final TextView wekeLeng;

  @NonNull
  public final TextView wekeListenStatu;

  @NonNull
  public final CircleImageView wekeLogo;

  @NonNull
  public final TextView wekeName;

  /**
   * The constructor is private, so instances come only from bind, after every lookup has
   * succeeded.
   */
  private ItemWeikeCourseLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout logoLayout, @NonNull ImageView newMark,
      @NonNull TextView wekeBuyStatu, @NonNull TextView wekeLeng,
      @NonNull TextView wekeListenStatu, @NonNull CircleImageView wekeLogo,
      @NonNull TextView wekeName) {
    this.rootView = rootView;
    this.logoLayout = logoLayout;
    this.newMark = newMark;
    this.wekeBuyStatu = wekeBuyStatu;
    this.wekeLeng = wekeLeng;
    this.wekeListenStatu = wekeListenStatu;
    this.wekeLogo = wekeLogo;
    this.wekeName = wekeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWeikeCourseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWeikeCourseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout's own root rather than parent,
    // which is what bind needs. parent still supplies layout params, and addView below does the
    // attaching. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.item_weike_course_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWeikeCourseLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block while id still holds the id just tried, so the
    // message below names the first missing view in this order. For example, if both new_mark and
    // weke_name are absent, only new_mark is reported.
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

      id = R.id.weke_buy_statu;
      TextView wekeBuyStatu = ViewBindings.findChildViewById(rootView, id);
      if (wekeBuyStatu == null) {
        break missingId;
      }

      id = R.id.weke_leng;
      TextView wekeLeng = ViewBindings.findChildViewById(rootView, id);
      if (wekeLeng == null) {
        break missingId;
      }

      id = R.id.weke_listen_statu;
      TextView wekeListenStatu = ViewBindings.findChildViewById(rootView, id);
      if (wekeListenStatu == null) {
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

      // This cast throws ClassCastException if the bound view is not a RelativeLayout.
      return new ItemWeikeCourseLayoutBinding((RelativeLayout) rootView, logoLayout, newMark,
          wekeBuyStatu, wekeLeng, wekeListenStatu, wekeLogo, wekeName);
    }
    // Turns the missing numeric id into its full package:type/entry resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
