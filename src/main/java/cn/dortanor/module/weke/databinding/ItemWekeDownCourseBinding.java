/*
 * Binds the item_weke_down_course layout, whose root is a RelativeLayout, to six typed view
 * fields. The inflate overloads inflate the layout and pass its root to bind. bind resolves each
 * id in turn and either builds the binding with all six views or throws for the first id it cannot
 * find.
 */
package cn.dortanor.module.weke.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.module.weke.R;

public final class ItemWekeDownCourseBinding implements ViewBinding {
  /**
   * The inflated root, exposed only through getRoot; bind casts it to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton delBtn;

  @NonNull
  public final RelativeLayout logoLayout;

  @NonNull
  public final ImageView newMark;

  @NonNull
  public final TextView wekeDigest;

  /**
   * Declared with the framework's CircleImageView type, so the view under weke_logo in this layout
   * must be that class or a subclass, or the cast in bind fails.
   */
  @NonNull
  public final CircleImageView wekeLogo;

  @NonNull
  public final TextView wekeName;

  private ItemWekeDownCourseBinding(@NonNull RelativeLayout rootView, @NonNull ImageButton delBtn,
      @NonNull RelativeLayout logoLayout, @NonNull ImageView newMark, @NonNull TextView wekeDigest,
      @NonNull CircleImageView wekeLogo, @NonNull TextView wekeName) {
    this.rootView = rootView;
    this.delBtn = delBtn;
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
  public static ItemWekeDownCourseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching it, so the root's layout_ attributes do not
    // take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWekeDownCourseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps root as the layout's own view rather than parent,
    // which bind relies on.
    View root = inflater.inflate(R.layout.item_weke_down_course, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWekeDownCourseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is assigned before each lookup, so when a lookup returns null and breaks out of the
    // block, the message below names that view. If del_btn and logo_layout resolve but new_mark
    // does not, the error names new_mark.
    missingId: {
      id = R.id.del_btn;
      ImageButton delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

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

      // Only reached when every lookup found its view; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ItemWekeDownCourseBinding((RelativeLayout) rootView, delBtn, logoLayout, newMark,
          wekeDigest, wekeLogo, wekeName);
    }
    // Turns the id of the view that was not found into its package:type/name resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
