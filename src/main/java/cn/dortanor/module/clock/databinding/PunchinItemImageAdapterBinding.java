/*
 * Gives typed access to the rounded image, the nested count layout and the count text of a
 * LinearLayout item inflated from punchin_item_image_adapter. inflate builds the tree, optionally
 * adds it to a parent, then hands it to bind. bind looks up the three children in order and
 * returns a filled binding, or throws naming the first id it could not find.
 */
package cn.dortanor.module.clock.databinding;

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
import cn.dortanor.module.clock.R;

public final class PunchinItemImageAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView imageIv;

  @NonNull
  public final LinearLayout imageNumLayout;

  @NonNull
  public final TextView imageNumTv;

  private PunchinItemImageAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView imageIv, @NonNull LinearLayout imageNumLayout,
      @NonNull TextView imageNumTv) {
    this.rootView = rootView;
    this.imageIv = imageIv;
    this.imageNumLayout = imageNumLayout;
    this.imageNumTv = imageNumTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchinItemImageAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchinItemImageAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is left to the addView call, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.punchin_item_image_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchinItemImageAdapterBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run image_iv, image_num_layout, image_num_tv, and id keeps the last one tried, so
    // with image_iv present and image_num_layout absent the error names image_num_layout.
    missingId: {
      id = R.id.image_iv;
      RoundImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.image_num_layout;
      LinearLayout imageNumLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageNumLayout == null) {
        break missingId;
      }

      id = R.id.image_num_tv;
      TextView imageNumTv = ViewBindings.findChildViewById(rootView, id);
      if (imageNumTv == null) {
        break missingId;
      }

      return new PunchinItemImageAdapterBinding((LinearLayout) rootView, imageIv, imageNumLayout,
          imageNumTv);
    }
    // getResourceName turns the numeric id into its resource name for the message, and no
    // partially filled binding is ever returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
