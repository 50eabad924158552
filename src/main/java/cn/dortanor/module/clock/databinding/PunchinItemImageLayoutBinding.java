/*
 * Wraps punchin_item_image_layout, whose root element is itself a RoundImageView, and exposes that
 * one view both as the root and as homeXbannerImage.
 */
package cn.dortanor.module.clock.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.priraren.framework.view.image.RoundImageView;
import cn.dortanor.module.clock.R;

import java.util.Objects;

public final class PunchinItemImageLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundImageView rootView;

  @NonNull
  public final RoundImageView homeXbannerImage;

  private PunchinItemImageLayoutBinding(@NonNull RoundImageView rootView,
      @NonNull RoundImageView homeXbannerImage) {
    this.rootView = rootView;
    this.homeXbannerImage = homeXbannerImage;
  }

  @Override
  @NonNull
  public RoundImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static PunchinItemImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PunchinItemImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.punchin_item_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PunchinItemImageLayoutBinding bind(@NonNull View rootView) {
    // No child search is done, since the only required view is the root; a null root fails here
    // with a NullPointerException whose message is "rootView".
    Objects.requireNonNull(rootView, "rootView");

    // A root of any other class fails this cast with ClassCastException.
    RoundImageView homeXbannerImage = (RoundImageView) rootView;

    // Both fields get the same object, so changes made through homeXbannerImage and through
    // getRoot() affect one view.
    return new PunchinItemImageLayoutBinding((RoundImageView) rootView, homeXbannerImage);
  }
}
