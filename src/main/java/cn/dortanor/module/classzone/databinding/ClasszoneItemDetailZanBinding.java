/*
 * Binds the classzone_item_detail_zan layout, whose RelativeLayout root holds a CircleImageView
 * (zanCiv), an ImageView (zanIcon) and two text views for zanName and zanDate. The inflate
 * overloads create the tree and call bind. bind fetches the four children in a fixed order and
 * builds the binding only when all are present; otherwise it throws and no binding is returned.
 */
package cn.dortanor.module.classzone.databinding;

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
import cn.dortanor.module.classzone.R;

public final class ClasszoneItemDetailZanBinding implements ViewBinding {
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

  private ClasszoneItemDetailZanBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView zanCiv, @NonNull TextView zanDate, @NonNull ImageView zanIcon,
      @NonNull TextView zanName) {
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
  public static ClasszoneItemDetailZanBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attaching, leaving the caller to add getRoot()
    // to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneItemDetailZanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.classzone_item_detail_zan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneItemDetailZanBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go zan_civ, zan_date, zan_icon, zan_name. If both zan_icon and zan_name are missing,
    // only zan_icon is reported, because the block is left at the first null.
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

      return new ClasszoneItemDetailZanBinding((RelativeLayout) rootView, zanCiv, zanDate, zanIcon,
          zanName);
    }
    // The ID left in id is converted to its package:id/entry resource name, so the message says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
