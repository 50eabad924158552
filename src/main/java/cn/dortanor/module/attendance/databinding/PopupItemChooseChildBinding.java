/*
 * Inflates or wraps the popup_item_choose_child layout, whose RelativeLayout root holds an
 * ImageView choose_ch and a TextView name. Both inflate overloads pass the new root to bind, which
 * finds both views in order and returns them as public final fields, or throws naming the first id
 * it cannot find.
 */
package cn.dortanor.module.attendance.databinding;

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

import cn.dortanor.module.attendance.R;

public final class PopupItemChooseChildBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chooseCh;

  @NonNull
  public final TextView name;

  private PopupItemChooseChildBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chooseCh, @NonNull TextView name) {
    this.rootView = rootView;
    this.chooseCh = chooseCh;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupItemChooseChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupItemChooseChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater uses parent only for layout params; the addView below does the
    // attaching, and only when attachToParent is true and parent is not null.
    View root = inflater.inflate(R.layout.popup_item_choose_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupItemChooseChildBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds that view's id for the error message.
    int id;
    missingId: {
      // choose_ch is checked before name, so it is the one reported if both are absent.
      id = R.id.choose_ch;
      ImageView chooseCh = ViewBindings.findChildViewById(rootView, id);
      if (chooseCh == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Requires a RelativeLayout root; the cast throws ClassCastException for any other type.
      return new PopupItemChooseChildBinding((RelativeLayout) rootView, chooseCh, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
