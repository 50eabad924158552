/*
 * Binds one row of the classzone_item_choose_school_popup layout: a RelativeLayout root holding
 * two image views and a name text view, so code can set them without searching the tree each time.
 * inflate builds the row and delegates to bind. bind looks up chooseCh, mark and name in that
 * order and constructs the binding only when all three exist.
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

import cn.dortanor.module.classzone.R;

public final class ClasszoneItemChooseSchoolPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView chooseCh;

  @NonNull
  public final ImageView mark;

  @NonNull
  public final TextView name;

  private ClasszoneItemChooseSchoolPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView chooseCh, @NonNull ImageView mark, @NonNull TextView name) {
    this.rootView = rootView;
    this.chooseCh = chooseCh;
    this.mark = mark;
    this.name = name;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClasszoneItemChooseSchoolPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneItemChooseSchoolPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.classzone_item_choose_school_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneItemChooseSchoolPopupBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID that was not found.
    // For example, if mark is absent, chooseCh was found, id equals R.id.mark and the message ends
    // with its resource name, of the form package:id/mark.
    missingId: {
      id = R.id.choose_ch;
      ImageView chooseCh = ViewBindings.findChildViewById(rootView, id);
      if (chooseCh == null) {
        break missingId;
      }

      id = R.id.mark;
      ImageView mark = ViewBindings.findChildViewById(rootView, id);
      if (mark == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; a tree with another root type throws
      // ClassCastException here.
      return new ClasszoneItemChooseSchoolPopupBinding((RelativeLayout) rootView, chooseCh, mark,
          name);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
