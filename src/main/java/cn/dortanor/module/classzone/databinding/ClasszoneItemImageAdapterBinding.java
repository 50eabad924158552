/*
 * Binds an image-list item layout with a rounded image and a count label. inflate creates
 * R.layout.classzone_item_image_adapter and calls bind, which finds three required children and
 * constructs the holder. Callers reach the image, the count container and its text through final
 * fields, and the root through getRoot.
 */
package cn.dortanor.module.classzone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.classzone.R;

public final class ClasszoneItemImageAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView itemClasszoneImageIv;

  @NonNull
  public final LinearLayout itemClasszoneImageNumLayout;

  @NonNull
  public final TextView itemClasszoneImageNumTv;

  /**
   * Private so only bind, after its null checks, can build an instance.
   */
  private ClasszoneItemImageAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView itemClasszoneImageIv,
      @NonNull LinearLayout itemClasszoneImageNumLayout,
      @NonNull TextView itemClasszoneImageNumTv) {
    this.rootView = rootView;
    this.itemClasszoneImageIv = itemClasszoneImageIv;
    this.itemClasszoneImageNumLayout = itemClasszoneImageNumLayout;
    this.itemClasszoneImageNumTv = itemClasszoneImageNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClasszoneItemImageAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClasszoneItemImageAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. The root is never attached by the inflater,
    // so bind always sees the layout's root view.
    View root = inflater.inflate(R.layout.classzone_item_image_adapter, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClasszoneItemImageAdapterBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The three lookups run image view, count layout, count text. A break leaves id set to the
    // first one not found.
    missingId: {
      id = R.id.item_classzone_image_iv;
      RoundImageView itemClasszoneImageIv = ViewBindings.findChildViewById(rootView, id);
      if (itemClasszoneImageIv == null) {
        break missingId;
      }

      id = R.id.item_classzone_image_num_layout;
      LinearLayout itemClasszoneImageNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemClasszoneImageNumLayout == null) {
        break missingId;
      }

      id = R.id.item_classzone_image_num_tv;
      TextView itemClasszoneImageNumTv = ViewBindings.findChildViewById(rootView, id);
      if (itemClasszoneImageNumTv == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view is not a LinearLayout.
      return new ClasszoneItemImageAdapterBinding((LinearLayout) rootView, itemClasszoneImageIv,
          itemClasszoneImageNumLayout, itemClasszoneImageNumTv);
    }
    // Turns the failing ID into its resource name for the message. Throws
    // Resources.NotFoundException if the ID is not in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
