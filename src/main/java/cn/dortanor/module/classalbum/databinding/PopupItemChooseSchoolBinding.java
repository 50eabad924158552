/*
 * Binds one row of the school choice popup: an ImageView marking the choice and a TextView for the
 * name, under a RelativeLayout root. inflate builds the row and hands it to bind. bind finds both
 * ids in order and throws on the first one missing, so a binding always holds both views.
 */
package cn.dortanor.module.classalbum.databinding;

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

import cn.dortanor.module.classalbum.R;

/**
 * 选择学校弹窗item
 */
public final class PopupItemChooseSchoolBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chooseCh;

  @NonNull
  public final TextView name;

  private PopupItemChooseSchoolBinding(@NonNull RelativeLayout rootView,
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
  public static PopupItemChooseSchoolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupItemChooseSchoolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the row root, which is the view bind expects.
    View root = inflater.inflate(R.layout.popup_item_choose_school, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupItemChooseSchoolBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // choose_ch is checked before name, so if both are absent, the error names choose_ch.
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new PopupItemChooseSchoolBinding((RelativeLayout) rootView, chooseCh, name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
