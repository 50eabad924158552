/*
 * Maps the square_topic_image_item layout onto a LinearLayout root and the one RoundImageView
 * inside it. Either inflate overload builds the layout and delegates to bind. bind looks up the
 * image view by id and throws a NullPointerException naming the id when the view is absent.
 * Otherwise it wraps both views in a new instance.
 */
package cn.dortanor.module.square.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.square.R;

public final class SquareTopicImageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundImageView itemTopicImageIv;

  private SquareTopicImageItemBinding(@NonNull LinearLayout rootView,
      @NonNull RoundImageView itemTopicImageIv) {
    this.rootView = rootView;
    this.itemTopicImageIv = itemTopicImageIv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareTopicImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareTopicImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root gets the parent's layout params,
    // and adds it afterwards only when asked. A null parent with attach set to true fails at
    // addView.
    View root = inflater.inflate(R.layout.square_topic_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareTopicImageItemBinding bind(@NonNull View rootView) {
    int id;
    // A missing image view breaks out of this block with id still set, which sends control to the
    // throw below.
    missingId: {
      id = R.id.item_topic_image_iv;
      RoundImageView itemTopicImageIv = ViewBindings.findChildViewById(rootView, id);
      if (itemTopicImageIv == null) {
        break missingId;
      }

      // Casting the root requires it to be a LinearLayout. The cast happens only after the image
      // view was found.
      return new SquareTopicImageItemBinding((LinearLayout) rootView, itemTopicImageIv);
    }
    // getResourceName gives the id's readable name, so the message says which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
