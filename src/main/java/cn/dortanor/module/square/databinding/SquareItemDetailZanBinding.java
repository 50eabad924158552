/*
 * Gives direct references to the four children of the square_item_detail_zan layout: a
 * CircleImageView, two TextViews and an ImageView under a RelativeLayout root. Both inflate
 * methods end in bind, which finds each child once, so later code reads the final fields instead
 * of searching by id again.
 */
package cn.dortanor.module.square.databinding;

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
import cn.dortanor.module.square.R;

public final class SquareItemDetailZanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView zanCiv;

  @NonNull
  public final TextView zanDate;

  @NonNull
  public final ImageView zanIcon;

  @NonNull
  public final TextView zanName;

  private SquareItemDetailZanBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView zanCiv,
      @NonNull TextView zanDate, @NonNull ImageView zanIcon, @NonNull TextView zanName) {
    this.rootView = rootView;
    this.zanCiv = zanCiv;
    this.zanDate = zanDate;
    this.zanIcon = zanIcon;
    this.zanName = zanName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareItemDetailZanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareItemDetailZanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater read the root's layout params against it, while attaching
    // is left to the next step. When attachToParent is true, parent must be non-null, or addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.square_item_detail_zan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareItemDetailZanBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block is left at the first child that is not found, and id still holds that
    // child's id. Example: if zan_civ is found but zan_date is not, the message names zan_date and
    // zan_icon is never searched.
    missingId: {
      id = R.id.zan_civ;
      CircleImageView zanCiv = ViewBindings.findChildViewById(rootView, id);
      if (zanCiv == null) {
        break missingId;
      }

      id = R.id.zan_date;
      TextView zanDate = ViewBindings.findChildViewById(rootView, id);
      if (zanDate == null) {
        break missingId;
      }

      id = R.id.zan_icon;
      ImageView zanIcon = ViewBindings.findChildViewById(rootView, id);
      if (zanIcon == null) {
        break missingId;
      }

      id = R.id.zan_name;
      TextView zanName = ViewBindings.findChildViewById(rootView, id);
      if (zanName == null) {
        break missingId;
      }

      // The root is cast, not looked up, so bind throws ClassCastException if it is given a view
      // that is not a RelativeLayout.
      return new SquareItemDetailZanBinding((RelativeLayout) rootView, zanCiv, zanDate, zanIcon,
          zanName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
