/*
 * Typed access to the image grid cell: a RelativeLayout root with a delete ImageView and a
 * RoundImageView, both required. FormFileGridRvAdapter reaches the same two ids in this layout
 * through its view holder instead. inflate always ends in bind, which checks each child before
 * building the instance.
 */
package cn.dortanor.module.form.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.form.R;

public final class AdapterItemFormGvImageNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delBtn;

  @NonNull
  public final RoundImageView image;

  private AdapterItemFormGvImageNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView delBtn, @NonNull RoundImageView image) {
    this.rootView = rootView;
    this.delBtn = delBtn;
    this.image = image;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterItemFormGvImageNewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterItemFormGvImageNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching happens separately through addView,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_item_form_gv_image_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterItemFormGvImageNewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up in order, del_btn then image; the first missing one breaks out, so only that id
      // is reported even when both are absent.
      id = R.id.del_btn;
      ImageView delBtn = ViewBindings.findChildViewById(rootView, id);
      if (delBtn == null) {
        break missingId;
      }

      id = R.id.image;
      RoundImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      return new AdapterItemFormGvImageNewBinding((RelativeLayout) rootView, delBtn, image);
    }
    // getResourceName turns the int id into its full resource name, which is reported through a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
