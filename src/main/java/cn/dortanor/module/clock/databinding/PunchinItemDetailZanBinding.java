/*
 * Gives typed access to the date text, icon, round image and name text inside a RelativeLayout
 * inflated from punchin_item_detail_zan, so callers read fields instead of searching the view
 * tree. Both inflate overloads end in bind, which finds every child once. It either returns a
 * binding with all fields set or throws, and because the fields are final each binding stays tied
 * to one inflated tree.
 */
package cn.dortanor.module.clock.databinding;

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
import cn.dortanor.module.clock.R;

public final class PunchinItemDetailZanBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView zanDate;

  @NonNull
  public final ImageView zanIcon;

  @NonNull
  public final CircleImageView zanIv;

  @NonNull
  public final TextView zanName;

  private PunchinItemDetailZanBinding(@NonNull RelativeLayout rootView, @NonNull TextView zanDate,
      @NonNull ImageView zanIcon, @NonNull CircleImageView zanIv, @NonNull TextView zanName) {
    this.rootView = rootView;
    this.zanDate = zanDate;
    this.zanIcon = zanIcon;
    this.zanIv = zanIv;
    this.zanName = zanName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchinItemDetailZanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchinItemDetailZanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params that suit it, while attachToRoot stays
    // false so the addView below is the only attach step; a true attachToParent therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.punchin_item_detail_zan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchinItemDetailZanBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still holds the id that failed; with
    // zan_date found and zan_icon absent, the exception names zan_icon.
    missingId: {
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

      id = R.id.zan_iv;
      CircleImageView zanIv = ViewBindings.findChildViewById(rootView, id);
      if (zanIv == null) {
        break missingId;
      }

      id = R.id.zan_name;
      TextView zanName = ViewBindings.findChildViewById(rootView, id);
      if (zanName == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout, or this cast throws ClassCastException.
      return new PunchinItemDetailZanBinding((RelativeLayout) rootView, zanDate, zanIcon, zanIv,
          zanName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
