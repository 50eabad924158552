/*
 * Binds one teacher row layout, person_item_teacher, to its avatar, teacher-name and unit-name
 * views. inflate builds a row with parent's layout params and attaches it only when asked. bind
 * then finds the three children by id and throws on the first absent one, so a returned binding
 * always has all three fields non-null.
 */
package cn.dortanor.module.contacts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.CircleImageView;
import cn.dortanor.module.contacts.R;

public final class PersonItemTeacherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView teaName;

  @NonNull
  public final TextView unitName;

  private PersonItemTeacherBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatar, @NonNull TextView teaName, @NonNull TextView unitName) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.teaName = teaName;
    this.unitName = unitName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonItemTeacherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonItemTeacherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the row is added to parent right
    // after, so parent must then be non-null.
    View root = inflater.inflate(R.layout.person_item_teacher, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonItemTeacherBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id kept for the error message.
    int id;
    // Checked in the order avatar, tea_name, unit_name; a row missing only unit_name passes two
    // lookups and then fails with unit_name in the message.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.tea_name;
      TextView teaName = ViewBindings.findChildViewById(rootView, id);
      if (teaName == null) {
        break missingId;
      }

      id = R.id.unit_name;
      TextView unitName = ViewBindings.findChildViewById(rootView, id);
      if (unitName == null) {
        break missingId;
      }

      // The cast needs the row's root to be a LinearLayout; another root type throws
      // ClassCastException here.
      return new PersonItemTeacherBinding((LinearLayout) rootView, avatar, teaName, unitName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
