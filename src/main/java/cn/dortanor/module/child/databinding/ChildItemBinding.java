/*
 * Wraps one inflated child item layout (a LinearLayout) and exposes its seven required views as
 * typed fields. inflate inflates the item resource, optionally adds the root to a parent, and
 * hands the root to bind. bind searches the root for each required child in sequence and
 * constructs the binding only if all are present. Otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package cn.dortanor.module.child.databinding;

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
import cn.dortanor.module.child.R;

public final class ChildItemBinding implements ViewBinding {
  /**
   * The item's root, returned by getRoot. It is the same view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout imageLayout;

  @NonNull
  public final CircleImageView imgHead;

  @NonNull
  public final ImageView jiantou;

  @NonNull
  public final ImageView meChlidQcodeIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView openStateMark;

  @NonNull
  public final TextView organ;

  /**
   * Private, so every instance comes from bind with all seven views already confirmed non-null.
   */
  private ChildItemBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout imageLayout,
      @NonNull CircleImageView imgHead, @NonNull ImageView jiantou,
      @NonNull ImageView meChlidQcodeIcon, @NonNull TextView name, @NonNull ImageView openStateMark,
      @NonNull TextView organ) {
    this.rootView = rootView;
    this.imageLayout = imageLayout;
    this.imgHead = imgHead;
    this.jiantou = jiantou;
    this.meChlidQcodeIcon = meChlidQcodeIcon;
    this.name = name;
    this.openStateMark = openStateMark;
    this.organ = organ;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The returned row has no parent and no layout
    // params from one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, a caller can pass a parent only so its layout params apply, and
    // the root stays unattached. With true, the root is added by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.child_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildItemBinding bind(@NonNull View rootView) {
    // Look up each required view in turn; the first missing one is reported by its id.
    int id;
    // A null result from any lookup jumps out of this block to the throw after it, skipping the
    // constructor call.
    missingId: {
      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.img_head;
      CircleImageView imgHead = ViewBindings.findChildViewById(rootView, id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.jiantou;
      ImageView jiantou = ViewBindings.findChildViewById(rootView, id);
      if (jiantou == null) {
        break missingId;
      }

      id = R.id.me_chlid_qcode_icon;
      ImageView meChlidQcodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (meChlidQcodeIcon == null) {
        break missingId;
      }

      // If both name and organ were missing, name would be reported, because it is checked first
      // and the break stops further lookups.
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.open_state_mark;
      ImageView openStateMark = ViewBindings.findChildViewById(rootView, id);
      if (openStateMark == null) {
        break missingId;
      }

      id = R.id.organ;
      TextView organ = ViewBindings.findChildViewById(rootView, id);
      if (organ == null) {
        break missingId;
      }

      return new ChildItemBinding((LinearLayout) rootView, imageLayout, imgHead, jiantou,
          meChlidQcodeIcon, name, openStateMark, organ);
    }
    // id still holds the value assigned before the failing lookup, so the message names that view.
    // getResourceName throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
